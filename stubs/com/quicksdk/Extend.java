package com.quicksdk;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the channel SDK's Extend (no registry serves it): the device id is ANDROID_ID.
 */
public class Extend {

    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
