/* Stand-in for the Fn ad SDK (an ad service): a rewarded video's events in order, the reward naming what it was given. */
package com.fn.sdk.api.reward;

import android.app.Activity;
import android.text.TextUtils;

public class FnRewardAd {

    private String userId;
    private String extraInfo;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void loadAd(Activity activity, String posId, FnRewardAdListener listener) {
        if (TextUtils.isEmpty(posId)) {
            listener.onError(1, "posId is empty", "reward");
            return;
        }
        listener.onLoaded();
        listener.onCached();
        listener.onShow();
        listener.onExpose();
        listener.onReward("userId=" + userId + "&extraInfo=" + extraInfo);
        listener.onComplete();
        listener.onClose();
    }
}
