package com.quicksdk;

import android.app.Application;

/**
 * Stand-in for the channel SDK's Application (no registry serves it); this channel sets up nothing.
 */
public class QuickSdkApplication extends Application {
}
