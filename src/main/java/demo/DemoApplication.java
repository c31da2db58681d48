/*
 * Application class extending QuickSdkApplication whose onCreate only defers to the parent.
 */
package demo;

import com.quicksdk.QuickSdkApplication;
import com.squareup.leakcanary.RefWatcher;

public class DemoApplication extends QuickSdkApplication {
    public static RefWatcher sRefWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
