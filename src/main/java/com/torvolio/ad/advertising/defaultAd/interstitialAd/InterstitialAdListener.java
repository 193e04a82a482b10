/*
 * Events an interstitial ad load reports to its caller, errors included.
 */
package com.torvolio.ad.advertising.defaultAd.interstitialAd;

public interface InterstitialAdListener {

    void onLoad();

    void onLoaded();

    void onClick();

    void onClosed();

    void onError(int code, String message, String topic);
}
