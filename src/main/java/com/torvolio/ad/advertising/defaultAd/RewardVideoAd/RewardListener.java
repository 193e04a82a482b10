/*
 * Events a rewarded-video load reports to its caller, errors included.
 */
package com.torvolio.ad.advertising.defaultAd.RewardVideoAd;

public interface RewardListener {

    void onLoad();

    void onLoaded();

    void onReward();

    void onClosed();

    void onError(int code, String message, String topic);
}
