/* Stand-in for the Fn ad SDK (an ad service): shows a plain placeholder in the container and closes it
 * after a few seconds; a click on it is a click. */
package com.fn.sdk.api.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

public class FnSplashAd {

    public static final long SHOW_MILLIS = 3000;

    public void loadAd(Activity activity, ViewGroup container, String posId, FnSplashAdListener listener) {
        TextView placeholder = new TextView(activity);
        placeholder.setText("AD");
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setOnClickListener(v -> listener.onClick());
        listener.onLoaded();
        container.addView(placeholder);
        listener.onExposure();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            container.removeView(placeholder);
            listener.onClose();
        }, SHOW_MILLIS);
    }
}
