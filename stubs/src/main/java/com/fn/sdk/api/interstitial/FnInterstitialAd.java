/* Stand-in for the Fn ad SDK (an ad service): an interstitial's events in order. */
package com.fn.sdk.api.interstitial;

import android.app.Activity;
import android.text.TextUtils;

public class FnInterstitialAd {

    public void loadAd(Activity activity, String posId, FnInterstitialAdListener listener) {
        if (TextUtils.isEmpty(posId)) {
            listener.onError(1, "posId is empty", "interstitial");
            return;
        }
        listener.onCached();
        listener.onOpen();
        listener.onExposure();
        listener.onClose();
    }
}
