/*
 * Init fails with code "-1" when either product string is null or empty, and succeeds otherwise.
 * Exit always reports success, and neither call uses the activity.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * Stand-in for the channel SDK's Sdk (no registry serves it): init and exit answer through the
 * notifiers kept in QuickSDK, later on the main thread; the lifecycle calls are logged.
 */
public class Sdk {

    private static final String TAG = "QuickSDK";
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, final String productCode, final String productKey) {
        QuickSDK.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
                    QuickSDK.getInstance().getInitNotifier().onFailed("-1", "empty product code or key");
                } else {
                    QuickSDK.getInstance().getInitNotifier().onSuccess();
                }
            }
        });
    }

    public void exit(Activity activity) {
        QuickSDK.post(new Runnable() {
            @Override
            public void run() {
                QuickSDK.getInstance().getExitNotifier().onSuccess();
            }
        });
    }

    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }
}
