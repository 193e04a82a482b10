/*
 * Connects a WebView page to a face-based real-name check. requestCertifyId posts the page's
 * message to a verification server and returns the server's JSON. getMetaInfo returns
 * FaceVerifySdk's local meta info, and ocrFace passes a certifyId to FaceVerifySdk.verify. Each
 * method wraps its result as {"data": ...} for the CompletionHandler, and any caught failure
 * leaves the page with {}.
 */
package com.torvolio.ad.api;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.faceverify.sdk.FaceVerifySdk;
import com.torvolio.ad.core.BaseApi;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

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
        Log.e(TAG, "requestCertifyId");
        JSONObject jsonObject = new JSONObject();
        try {
            // The endpoint comes from the system property verify.url when it is set, and falls
            // back to REQUEST_URL otherwise.
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("verify.url", REQUEST_URL)).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                // msg is sent as its String.valueOf form in UTF-8, so a null message posts the
                // text "null".
                out.write(String.valueOf(msg).getBytes(StandardCharsets.UTF_8));
            }
            // For a status of 400 or above the error stream is read, so the server's error body is
            // still returned under data if it parses as JSON.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            // The \A delimiter makes Scanner return the whole body as one token. A body that is
            // not a JSON object throws JSONException, and the page gets {}.
            jsonObject.put("data", new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        callback.setProgressData(jsonObject.toString());
    }

    /**
     * 获取本地认证信息
     */
    @JavascriptInterface
    public void getMetaInfo(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "getMetaInfo");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", FaceVerifySdk.getMetaInfo(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.setProgressData(jsonObject.toString());
    }

    /**
     * 实名认证
     */
    @JavascriptInterface
    public void ocrFace(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "ocrFace");
        JSONObject jsonObject = new JSONObject();
        try {
            // msg must be a JSON object holding a certifyId string, e.g. {"certifyId":"abc"}; if
            // the key is missing, getString throws, verify is skipped and {} is returned.
            String certifyId = new JSONObject(String.valueOf(msg)).getString("certifyId");
            jsonObject.put("data", FaceVerifySdk.verify(certifyId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.setProgressData(jsonObject.toString());
    }
}
