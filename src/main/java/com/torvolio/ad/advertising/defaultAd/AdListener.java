/*
 * Loads an ad by position id into a container and reports to a listener of type T, optionally with
 * a msg.
 */
package com.torvolio.ad.advertising.defaultAd;

import android.app.Activity;
import android.view.ViewGroup;

public interface AdListener<T> {

    void loadAd(Activity activity, String posId, ViewGroup viewContainer, T listener);

    void loadAd(Activity activity, Object msg, String posId, ViewGroup viewContainer, T listener);
}
