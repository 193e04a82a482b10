/*
 * Loads an interstitial ad with FnInterstitialAd and forwards its events to an
 * InterstitialAdListener held on a shared instance. The four-argument loadAd stores the activity,
 * position id, container and listener, then runs createAd on the UI thread. createAd signals
 * onLoad before loadAd4_3 sends the SDK request, whose callbacks read the stored listener when
 * they fire.
 */
package com.torvolio.ad.advertising.defaultAd.interstitialAd;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.fn.sdk.api.interstitial.FnInterstitialAd;
import com.fn.sdk.api.interstitial.FnInterstitialAdListener;
import com.torvolio.ad.advertising.defaultAd.AdListener;

/**
 * @description: 插屏广告
 */
public class InterstitialAd implements AdListener<InterstitialAdListener> {

    private static final String TAG = InterstitialAd.class.getName();

    private static InterstitialAd instance;

    Activity mContext;
    String posId;
    ViewGroup container;
    InterstitialAdListener interstitialAdListener;

    public static InterstitialAd getInstance() {
        if (instance == null) {
            instance = new InterstitialAd();
        }
        return instance;
    }

    private InterstitialAd() {
    }


    @Override
    public void loadAd(Activity activity, String posId, ViewGroup viewContainer, InterstitialAdListener listener) {
        this.mContext = activity;
        this.posId = posId;
        this.container = viewContainer;
        this.interstitialAdListener = listener;
        // A null activity leaves the new values stored, but no load starts and no callback fires.
        if (mContext != null) {
            mContext.runOnUiThread(() -> createAd());
        }
    }

    /**
     * The overload that takes a message has an empty body; only the four-argument form starts a
     * load.
     */
    @Override
    public void loadAd(Activity activity, Object msg, String posId, ViewGroup viewContainer, InterstitialAdListener listener) {

    }

    /*
     * @description 初始化广告
     */
    private void createAd() {
        // onLoad is sent before the SDK is asked for anything, so it marks the start of a request,
        // not a result.
        if (interstitialAdListener != null) interstitialAdListener.onLoad();
        loadAd4_3();
    }

    private void loadAd4_3() {
        FnInterstitialAd fnInterstitialAd = new FnInterstitialAd();
        fnInterstitialAd.loadAd(mContext, posId, new FnInterstitialAdListener() {
            @Override
            public void onOpen() {
                // The SDK's onOpen is reported as onLoaded, so for this ad type onLoaded arrives
                // when the ad opens.
                if (interstitialAdListener != null) interstitialAdListener.onLoaded();
            }

            @Override
            public void onClick() {
                if (interstitialAdListener != null) interstitialAdListener.onClick();
            }

            @Override
            public void onClose() {
                if (interstitialAdListener != null) interstitialAdListener.onClosed();
            }

            @Override
            public void onError(int code, String message, String topic) {
                Log.e(TAG, "onError:" + message + topic);
                if (interstitialAdListener != null)
                    interstitialAdListener.onError(code, message, topic);
            }

            // onCached and onExposure are not forwarded, so the listener hears only start, open,
            // click, close and error.
            @Override
            public void onCached() {

            }

            @Override
            public void onExposure() {

            }
        });
    }
}
