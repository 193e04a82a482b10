/* Stand-in for the Fn ad SDK: the interstitial ad's events. */
package com.fn.sdk.api.interstitial;

public interface FnInterstitialAdListener {
    void onCached();
    void onOpen();
    void onExposure();
    void onClick();
    void onClose();
    void onError(int code, String message, String topic);
}
