/* Stand-in for the Fn ad SDK: the rewarded video's events. */
package com.fn.sdk.api.reward;

public interface FnRewardAdListener {
    void onLoaded();
    void onCached();
    void onShow();
    void onExpose();
    void onReward(String s);
    void onComplete();
    void onClose();
    void onClick();
    void onError(int code, String message, String topic);
}
