/* Replacement for the Fn SDK's DevicesHelper on Android's APIs; empty where not permitted or absent. OAID (the phone
 * maker's service): plain stand-in, an id made once and kept. */
package com.fnmobi.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Reads device facts through Android's APIs and returns an empty string where a value is null or a
 * SecurityException is thrown; the OAID and Fn ids are random UUIDs saved per key in private
 * preferences and reused later.
 */
public class DevicesHelper {

    public String getOaId(Context context) {
        return keptId(context, "oaid");
    }

    public String getFnId(Context context) {
        return keptId(context, "fnId");
    }

    public String getAndroidId(Context context) {
        return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public String getIMei(Context context) {
        try {
            return orEmpty(context.getSystemService(TelephonyManager.class).getImei());
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getIMsi(Context context, int slot) {
        try {
            SubscriptionInfo info = context.getSystemService(SubscriptionManager.class)
                    .getActiveSubscriptionInfoForSimSlotIndex(slot);
            return info == null ? "" : orEmpty(context.getSystemService(TelephonyManager.class)
                    .createForSubscriptionId(info.getSubscriptionId()).getSubscriberId());
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getDeviceBrand() {
        return Build.BRAND;
    }

    public String getSystemModel() {
        return Build.MODEL;
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    private static String keptId(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("fn_device", Context.MODE_PRIVATE);
        String id = preferences.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(key, id).apply();
        }
        return id;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
