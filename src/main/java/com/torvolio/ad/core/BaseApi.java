/*
 * Empty base class whose constructor takes an Activity and stores nothing.
 */
package com.torvolio.ad.core;

import android.app.Activity;

public class BaseApi {

    public BaseApi(Activity activity) {
    }
}
