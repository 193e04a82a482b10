/*
 * Loads a splash ad with FnSplashAd into a caller-supplied container and maps the SDK callbacks
 * onto the project's own FnSplashAdListener under other names: onExposure becomes onAdShow and
 * onLoaded becomes onAdLoaded. Each call creates a fresh SDK object, and no per-load state is
 * kept.
 */
package com.torvolio.ad.advertising.defaultAd.SplashAd;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.fn.sdk.api.splash.FnSplashAd;

/*
 * @description 开屏广告加载
 */
public class SplashAd {

    private static final String TAG = SplashAd.class.getName();

    private static SplashAd instance;

    public static SplashAd getInstance() {
        if (instance == null) {
            instance = new SplashAd();
        }
        return instance;
    }

    /**
     * 加载开屏广告
     */
    public void loadAd(ViewGroup viewContainer, Activity context, FnSplashAdListener fnSplashAdListener) {
        // Every load goes through loadAd4_3, which always requests the fixed position id string
        // given there rather than one from the caller.
        loadAd4_3(viewContainer, context, fnSplashAdListener);
    }

    private void loadAd2_0(ViewGroup viewContainer, Activity context, FnSplashAdListener fnSplashAdListener) {
    }

    private void loadAd4_3(ViewGroup container, Activity context, FnSplashAdListener fnSplashAdListener) {
        FnSplashAd splashAd = new FnSplashAd();
        // The SDK listener is written fully qualified because the parameter type
        // FnSplashAdListener has the same simple name.
        splashAd.loadAd(context, container, "test_andriod_v4_kp", new com.fn.sdk.api.splash.FnSplashAdListener() {
            @Override
            public void onExposure() {
                if (fnSplashAdListener != null) fnSplashAdListener.onAdShow();
            }

            @Override
            public void onLoaded() {
                Log.e(TAG, "onSplashAdSuccessLoad");
                if (fnSplashAdListener != null) fnSplashAdListener.onAdLoaded();
            }

            @Override
            public void onError(int code, String message, String topic) {
                Log.e(TAG, "onSplashAdFailToLoad" + message + topic);
                // The SDK's topic is only logged; the listener receives just the code and message.
                if (fnSplashAdListener != null) fnSplashAdListener.onAdError(code, message);
            }

            @Override
            public void onClick() {
                if (fnSplashAdListener != null) fnSplashAdListener.onAdClick();
            }

            @Override
            public void onClose() {
                Log.e(TAG, "onSplashClosed");
                if (fnSplashAdListener != null) fnSplashAdListener.onAdClosed();
            }
        });
    }

}
