/* Stand-in for the face-verification SDK (an identity service with the camera): meta info from this
 * device's facts; a verification of any certifyId passes. */
package com.faceverify.sdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceVerifySdk {

    public static String getMetaInfo(Context context) throws JSONException {
        return new JSONObject()
                .put("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))
                .put("deviceModel", Build.BRAND + " " + Build.MODEL)
                .toString();
    }

    public static boolean verify(String certifyId) {
        return certifyId != null && !certifyId.isEmpty();
    }
}
