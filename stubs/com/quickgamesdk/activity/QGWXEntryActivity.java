package com.quickgamesdk.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the channel SDK's WeChat entry (a sign-in service, not rebuilt here): a WeChat
 * result has nowhere to go, so it finishes once created.
 */
public class QGWXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
