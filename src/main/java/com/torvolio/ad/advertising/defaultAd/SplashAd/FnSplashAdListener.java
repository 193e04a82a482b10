/*
 * Events a splash ad reports; MainActivity shows its page on close or error.
 */
package com.torvolio.ad.advertising.defaultAd.SplashAd;

public interface FnSplashAdListener {

    void onAdLoaded();

    void onAdShow();

    void onAdClick();

    void onAdClosed();

    void onAdError(int code, String message);
}
