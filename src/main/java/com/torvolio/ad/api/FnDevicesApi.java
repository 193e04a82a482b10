/*
 * Exposes device identifiers and properties to JavaScript in a DWebView through the dsbridge
 * bridge. Each @JavascriptInterface method ignores its msg argument and reads one value from the
 * DevicesHelper built in the constructor. It wraps that value as {"data": value} and passes the
 * string to the CompletionHandler via setProgressData. When a JSONException occurs it is only
 * printed, and the page then receives {} instead of an error.
 */
package com.torvolio.ad.api;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.fnmobi.device.DevicesHelper;
import com.torvolio.ad.core.BaseApi;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * @name 获取设备信息api
 */
public class FnDevicesApi extends BaseApi {

    private static final String TAG = FnDevicesApi.class.getName();
    private DWebView mWebView;
    private Activity activity;

    /**
     * One helper is created per bridge object and shared by every method below.
     */
    private DevicesHelper devicesHelper;

    public FnDevicesApi(DWebView webView, Activity activity) {
        super(activity);
        this.mWebView = webView;
        this.activity = activity;

        devicesHelper = new DevicesHelper();
    }

    @JavascriptInterface
    public void getOaid(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "getOaid");
        // The first read happens before the wait, and its value is kept when it is not empty.
        String oaId = devicesHelper.getOaId(activity);
        JSONObject jsonObject = new JSONObject();
        try {
            // The thread always sleeps 50 ms, even when the first read already returned a value.
            // The OAID is then read a second time only if the first read was empty, and that
            // second value is returned as is, even if still empty. If the sleep is interrupted, no
            // data is put and the page gets {}.
            Thread.sleep(50);
            jsonObject.put("data", TextUtils.isEmpty(oaId) ? devicesHelper.getOaId(activity) : oaId);
        } catch (JSONException | InterruptedException e) {
            e.printStackTrace();
        }
        handler.setProgressData(jsonObject.toString());
    }

    @JavascriptInterface
    public void getAndroidId(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "getAndroidId");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", devicesHelper.getAndroidId(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.setProgressData(jsonObject.toString());
    }


    @JavascriptInterface
    public void getIMei(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "getIMei");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", devicesHelper.getIMei(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.setProgressData(jsonObject.toString());
    }

    @JavascriptInterface
    public void getIMsi(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "getIMsi");
        JSONObject jsonObject = new JSONObject();
        try {
            // The IMSI is read with argument 0 first, and with argument 1 only when that result is
            // empty. For example, an empty result for 0 and a value for 1 returns the value for 1.
            String iMsi = devicesHelper.getIMsi(activity, 0);
            jsonObject.put("data", TextUtils.isEmpty(iMsi) ? devicesHelper.getIMsi(activity, 1) : iMsi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.setProgressData(jsonObject.toString());
    }

    @JavascriptInterface
    public void getFnId(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "getFnId");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", devicesHelper.getFnId(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.setProgressData(jsonObject.toString());
    }

    @JavascriptInterface
    public void getBrand(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "getBrand");
        JSONObject jsonObject = new JSONObject();
        try {
            // Brand, model and system version need no activity, unlike the identifier lookups
            // above.
            jsonObject.put("data", devicesHelper.getDeviceBrand());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.setProgressData(jsonObject.toString());
    }

    @JavascriptInterface
    public void getModel(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "getModel");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", devicesHelper.getSystemModel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.setProgressData(jsonObject.toString());
    }

    @JavascriptInterface
    public void getSystemVersion(Object msg, CompletionHandler<String> handler) {
        Log.e(TAG, "getSystemVersion");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", devicesHelper.getSystemVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.setProgressData(jsonObject.toString());
    }


}
