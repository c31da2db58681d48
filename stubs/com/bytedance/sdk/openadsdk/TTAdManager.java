/*
 * Permission requests only log here, asking nothing.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's manager (an ad service, not rebuilt here).
 */
public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
        Log.i(TTAdNative.TAG, "requestPermissionIfNecessary");
    }
}
