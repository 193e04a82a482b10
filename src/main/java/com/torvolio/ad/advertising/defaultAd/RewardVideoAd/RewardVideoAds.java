/*
 * Requests a rewarded video ad from the FnRewardAd SDK and relays its callbacks to one
 * RewardListener kept on a shared instance. The five-argument loadAd stores the activity, position
 * id and listener, then switches to the UI thread. There createAd signals onLoad, and loadAd4_3
 * builds the request from the JSON message. A second load before the first ends replaces the
 * listener that the first request's callbacks will notify.
 */
package com.torvolio.ad.advertising.defaultAd.RewardVideoAd;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.fn.sdk.api.reward.FnRewardAd;
import com.fn.sdk.api.reward.FnRewardAdListener;
import com.torvolio.ad.advertising.defaultAd.AdListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 激励视频
 */
public class RewardVideoAds implements AdListener<RewardListener> {

    private static final String TAG = RewardVideoAds.class.getName();

    private static RewardVideoAds instance;

    Activity mContext;
    String posId;

    RewardListener rewardListener;
    static boolean isReward = false;

    public static RewardVideoAds getInstance() {
        if (instance == null) {
            instance = new RewardVideoAds();
        }
        return instance;
    }

    private RewardVideoAds() {
    }


    /**
     * This overload has an empty body, so no ad is requested and the listener is never called;
     * only the overload taking a message starts a load.
     */
    @Override
    public void loadAd(Activity activity, String posId, ViewGroup viewContainer, RewardListener listener) {

    }

    @Override
    public void loadAd(Activity activity, Object msg, String posId, ViewGroup viewContainer, RewardListener listener) {
        this.posId = posId;
        this.mContext = activity;
        this.rewardListener = listener;
        // With a null activity the fields are still overwritten, but no load starts and no
        // callback fires.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createAd(msg);
                }
            });
        }
    }

    private void createAd(Object msg) {
        // onLoad fires before the SDK request is built, marking the start of loading, while
        // onLoaded later reports the SDK's success.
        if (rewardListener != null) rewardListener.onLoad();
        loadAd4_3(msg);
    }

    private void loadAd4_3(Object msg) {

        FnRewardAd fnRewardAd = new FnRewardAd();
        try {
            // msg.toString() must be a JSON object, e.g. {"userId":"u1","extraInfo":"x"} sets both
            // values. A missing key gives an empty string from optString, which the isEmpty checks
            // skip. Invalid JSON is only printed and the ad still loads without either value.
            JSONObject jsonObject = new JSONObject(msg.toString());
            String userId = jsonObject.optString("userId");
            String extraInfo = jsonObject.optString("extraInfo");
            if (!TextUtils.isEmpty(userId))
                fnRewardAd.setUserId(userId);
            if (!TextUtils.isEmpty(extraInfo))
                fnRewardAd.setExtraInfo(extraInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each callback reads rewardListener when it fires, so it notifies whichever listener the
        // latest load stored.
        fnRewardAd.loadAd(mContext, posId, new FnRewardAdListener() {
            @Override
            public void onLoaded() {
                if (rewardListener != null) rewardListener.onLoaded();
            }

            @Override
            public void onCached() {


            }

            @Override
            public void onShow() {

            }

            @Override
            public void onExpose() {

            }

            // The SDK's reward string is only logged; the listener's onReward gets no arguments.
            @Override
            public void onReward(String s) {
                Log.e("xxx", "onReward:" + s);
                if (rewardListener != null) rewardListener.onReward();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onClose() {
                Log.e(TAG, "onVideoAdClosed");
                if (rewardListener != null) rewardListener.onClosed();
            }

            @Override
            public void onClick() {
                Log.e(TAG, "onVideoAdClicked");
            }

            @Override
            public void onError(int code, String message, String topic) {
                Log.e(TAG, "onVideoAdPlayError:" + message + topic);
                if (rewardListener != null)
                    rewardListener.onError(code, message, topic);
            }
        });
    }
}
