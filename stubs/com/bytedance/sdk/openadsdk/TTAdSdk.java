/*
 * init only logs and makes a manager here.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's entry (an ad service, not rebuilt here).
 */
public class TTAdSdk {

    private static TTAdManager adManager;

    public static void init(Context context, TTAdConfig config) {
        Log.i(TTAdNative.TAG, "init appId=" + config.appId + " appName=" + config.appName);
        adManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
