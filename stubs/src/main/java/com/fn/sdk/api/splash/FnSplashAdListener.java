/* Stand-in for the Fn ad SDK: the splash ad's events. */
package com.fn.sdk.api.splash;

public interface FnSplashAdListener {
    void onLoaded();
    void onExposure();
    void onClick();
    void onClose();
    void onError(int code, String message, String topic);
}
