/*
 * Puts an empty FrameLayout on screen, runs a splash ad in it, and only when that ad closes or
 * fails replaces it with a DWebView. That web view gives the page "device" and "auth" objects to
 * call and loads PAGE_URL.
 */
package com.torvolio.ad;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.torvolio.ad.advertising.defaultAd.SplashAd.FnSplashAdListener;
import com.torvolio.ad.advertising.defaultAd.SplashAd.SplashAd;
import com.torvolio.ad.api.FnDevicesApi;
import com.torvolio.ad.api.RealNameAuthApi;

import wendu.dsbridge.DWebView;

public class MainActivity extends Activity {

    static final String PAGE_URL = "https://app.example/index.html";

    private FrameLayout container;
    /**
     * Package-private and null until showPage runs; the tests read it directly.
     */
    DWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);
        SplashAd.getInstance().loadAd(container, this, new FnSplashAdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClosed() {
                // Closing and failing both lead to the page, so a splash error never leaves the
                // screen blank.
                showPage();
            }

            @Override
            public void onAdError(int code, String message) {
                showPage();
            }
        });
    }

    private void showPage() {
        webView = new DWebView(this);
        webView.addJavascriptObject(new FnDevicesApi(webView, this), "device");
        webView.addJavascriptObject(new RealNameAuthApi(webView, this), "auth");
        // Empties the container first so the web view ends up as its only child.
        container.removeAllViews();
        container.addView(webView);
        webView.loadUrl(PAGE_URL);
    }
}
