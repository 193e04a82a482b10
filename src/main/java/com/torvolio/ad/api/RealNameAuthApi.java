package com.torvolio.ad.api;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.torvolio.ad.core.BaseApi;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * @description: 实名认证
 */
public class RealNameAuthApi extends BaseApi {

    private static final String TAG = RealNameAuthApi.class.getName();
    private DWebView mWebView;
    private Activity activity;

    private static final String REQUEST_URL = "https://verify.example/faceVerify";


    public RealNameAuthApi(DWebView webView, Activity activity) {
        super(activity);
        this.mWebView = webView;
        this.activity = activity;
    }

    /**
     * 请求认证id
     */
    @JavascriptInterface
    public void requestCertifyId(Object msg, CompletionHandler<String> callback) {

    }

    /**
     * 获取本地认证信息
     */
    @JavascriptInterface
    public void getMetaInfo(Object msg, CompletionHandler<String> handler) {

    }

    /**
     * 实名认证
     */
    @JavascriptInterface
    public void ocrFace(Object msg, CompletionHandler<String> handler) {

    }
}
