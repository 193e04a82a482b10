/*
 * Robolectric tests that drive the app from its real entry point: the splash timing, the order of
 * events each ad wrapper forwards, how rewarded-video msg is parsed, and the page's bridge calls
 * for device facts and real-name verification. Each test gets a freshly set-up MainActivity and an
 * Events list that records every listener callback as a string, so expected sequences compare as
 * lists. Time moves only when the main looper is idled. Bridge answers are read back from the last
 * JavaScript the web view evaluated, and verification talks to a local HTTP server.
 */
package com.torvolio.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.widget.FrameLayout;

import com.fn.sdk.api.splash.FnSplashAd;
import com.sun.net.httpserver.HttpServer;
import com.torvolio.ad.advertising.defaultAd.RewardVideoAd.RewardListener;
import com.torvolio.ad.advertising.defaultAd.RewardVideoAd.RewardVideoAds;
import com.torvolio.ad.advertising.defaultAd.SplashAd.FnSplashAdListener;
import com.torvolio.ad.advertising.defaultAd.SplashAd.SplashAd;
import com.torvolio.ad.advertising.defaultAd.interstitialAd.InterstitialAd;
import com.torvolio.ad.advertising.defaultAd.interstitialAd.InterstitialAdListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSubscriptionManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import verify.VerifyServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Built at field initialisation, so each test gets its own activity already past onCreate,
     * with the splash already started.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * A separate container for calling the ad wrappers directly; it is never attached to the
     * activity's screen.
     */
    private final FrameLayout container = new FrameLayout(activity);
    private final Events events = new Events();
    /**
     * Set only by certRequest and stopped after each test, so the loopback port is released.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // Tests that never call certRequest leave server null.
        if (server != null) server.stop(0);
    }

    @Test
    public void startShowsTheSplashThenThePage() {
        // Right after setup the splash is still running, so showPage has not yet created the web
        // view.
        assertNull(activity.webView);
        waitForSplash();
        assertTrue(activity.webView.isAttachedToWindow());
        assertEquals(MainActivity.PAGE_URL, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void splashReportsLoadedShowClickThenClosesAfterItsTime() {
        SplashAd.getInstance().loadAd(container, activity, events);
        // The first two events must arrive during loadAd itself; closing waits on the looper.
        assertEquals(List.of("loaded", "show"), events);
        // Child 0 is the ad's view, and clicking it must record click before the close.
        assertTrue(container.getChildAt(0).performClick());
        waitForSplash();
        assertEquals(List.of("loaded", "show", "click", "closed"), events);
        // Once closed, the ad must leave nothing behind in the container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialReportsLoadThenTheSdkEvents() {
        InterstitialAd.getInstance().loadAd(activity, "pos", container, events);
        // load comes before the SDK is asked, and of the SDK's callbacks only loaded and closed
        // are expected to reach the listener.
        assertEquals(List.of("load", "loaded", "closed"), events);
    }

    @Test
    public void rewardedVideoHandsUserIdAndExtraInfoToTheSdk() {
        // The JSON msg's userId and extraInfo are expected to reach the SDK, which echoes them in
        // the reward string logged under tag xxx.
        RewardVideoAds.getInstance().loadAd(activity, "{\"userId\":\"u1\",\"extraInfo\":\"e1\"}", "pos", container, events);
        assertEquals(List.of("load", "loaded", "reward", "closed"), events);
        assertEquals("onReward:userId=u1&extraInfo=e1", ShadowLog.getLogsForTag("xxx").get(0).msg);
        RewardVideoAds.getInstance().loadAd(activity, "{\"userId\":\"u2\"}", "pos", container, events);
        // Logs for the tag accumulate within the test, so the second call is entry 1; a msg with
        // no extraInfo gives the text null.
        assertEquals("onReward:userId=u2&extraInfo=null", ShadowLog.getLogsForTag("xxx").get(1).msg);
    }

    @Test
    public void rewardedVideoWithMsgNotJsonStillLoads() {
        // A msg that is not JSON must not stop the load; the same four events are expected.
        RewardVideoAds.getInstance().loadAd(activity, "not json", "pos", container, events);
        assertEquals(List.of("load", "loaded", "reward", "closed"), events);
    }

    @Test
    public void emptyPosIdReachesOnError() {
        InterstitialAd.getInstance().loadAd(activity, "", container, events);
        RewardVideoAds.getInstance().loadAd(activity, "{}", "", container, events);
        // Each wrapper reports load first, then passes the SDK's code, message and topic through
        // unchanged, for example "error 1 posId is empty interstitial".
        assertEquals(List.of("load", "error 1 posId is empty interstitial", "load", "error 1 posId is empty reward"), events);
    }

    @Test
    public void pageGetsDeviceInfo() throws Exception {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        ShadowBuild.setBrand("Acme");
        shadowOf(activity.getSystemService(TelephonyManager.class)).setImei("860000000000001");
        // Only slot 0 gets a subscription here, carrying the subscriber id the page should see as
        // IMSI.
        setSubscriber(0, "460001234567890");
        waitForSplash();
        assertEquals("a1b2c3", call("device.getAndroidId", null).get("data"));
        assertEquals("Acme", call("device.getBrand", null).get("data"));
        assertEquals("860000000000001", call("device.getIMei", null).get("data"));
        assertEquals("460001234567890", call("device.getIMsi", null).get("data"));
        // fnId has no fixed value, so the test checks that it is non-empty and that a second call
        // returns the same id.
        String fnId = call("device.getFnId", null).getString("data");
        assertTrue(fnId.length() > 0);
        assertEquals(fnId, call("device.getFnId", null).get("data"));
    }

    @Test
    public void imsiFallsBackToSlotOneWhenSlotZeroIsEmpty() throws Exception {
        // Only slot 1 has a subscription, so the expected IMSI must come from slot 1 once slot 0
        // yields nothing.
        setSubscriber(1, "460009876543210");
        waitForSplash();
        assertEquals("460009876543210", call("device.getIMsi", null).get("data"));
    }

    @Test
    public void pageVerifiesRealName() throws Exception {
        waitForSplash();
        String metaInfo = call("auth.getMetaInfo", null).getString("data");
        // The meta info must carry this device's model.
        assertTrue(metaInfo.contains(Build.MODEL));
        // The certifyId comes from the local server's answer and is then passed to ocrFace.
        String certifyId = call("auth.requestCertifyId", certRequest(metaInfo).put("certNo", "110101199001011234"))
                .getJSONObject("data").getString("certifyId");
        assertEquals(true, call("auth.ocrFace", new JSONObject().put("certifyId", certifyId)).get("data"));
    }

    @Test
    public void serverErrorForMissingCertNoReachesThePage() throws Exception {
        waitForSplash();
        // certRequest leaves out certNo, so the server answers 400; the page must still get that
        // error JSON as its data.
        JSONObject answer = call("auth.requestCertifyId", certRequest("meta")).getJSONObject("data");
        assertEquals("certNo is missing", answer.getString("error"));
    }

    /**
     * Idles the main looper by exactly SHOW_MILLIS, enough for the splash's delayed close and the
     * swap to the page.
     */
    private void waitForSplash() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FnSplashAd.SHOW_MILLIS));
    }

    private JSONObject certRequest(String metaInfo) throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the server's address
        // for the URL.
        server = VerifyServer.start(0);
        System.setProperty("verify.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/faceVerify");
        return new JSONObject().put("metaInfo", metaInfo).put("certName", "Zhang San");
    }

    private void setSubscriber(int slot, String subscriberId) {
        // One active subscription with id 7 is placed in the given SIM slot, and lookups of the
        // TelephonyManager for id 7 return this same manager, so its subscriber id is what gets
        // read.
        shadowOf(activity.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(7).setSimSlotIndex(slot).buildSubscriptionInfo());
        TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSubscriberId(subscriberId);
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(7, telephony);
    }

    /** Calls through the bridge as a page does; returns the JSON that the page's callback gets. */
    private JSONObject call(String method, Object data) throws Exception {
        // The argument travels under "data"; a null data drops the key, and the bridge then hands
        // the method null. cb names the callback.
        activity.webView.call(method, new JSONObject().put("data", data).toString(), "cb");
        // The answer is posted to the main looper, so the script exists only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(activity.webView).getLastEvaluatedJavascript();
        // The script looks like cb("…"); cutting 3 characters off the front and 1 off the end
        // leaves the quoted string, and wrapping it in brackets lets JSONArray unescape it before
        // it is parsed. The 3 fits only the two-letter name cb.
        return new JSONObject(new JSONArray("[" + script.substring(3, script.length() - 1) + "]").getString(0));
    }

    /**
     * One recorder for all three listener types: both loaded callbacks record "loaded" and both
     * closed callbacks record "closed", so expected lists read alike across ad types.
     */
    static class Events extends ArrayList<String> implements FnSplashAdListener, InterstitialAdListener, RewardListener {
        public void onAdLoaded() { add("loaded"); }
        public void onAdShow() { add("show"); }
        public void onAdClick() { add("click"); }
        public void onAdClosed() { add("closed"); }
        public void onAdError(int code, String message) { add("error " + code + " " + message); }
        public void onLoad() { add("load"); }
        public void onLoaded() { add("loaded"); }
        public void onClick() { add("click"); }
        public void onReward() { add("reward"); }
        public void onClosed() { add("closed"); }
        public void onError(int code, String message, String topic) { add("error " + code + " " + message + " " + topic); }
    }
}
