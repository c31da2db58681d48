package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

/**
 * Stand-in for the channel SDK's User (a sign-in service, not rebuilt here): login signs the
 * device in as its own user, later on the main thread; role data is logged.
 */
public class User {

    private static final String TAG = "QuickSDK";
    private static final User instance = new User();

    public static User getInstance() {
        return instance;
    }

    public void login(final Activity activity) {
        QuickSDK.post(new Runnable() {
            @Override
            public void run() {
                UserInfo info = new UserInfo();
                info.setUID(Extend.getInstance().getDeviceID(activity));
                info.setUserName("guest_" + info.getUID());
                QuickSDK.getInstance().getLoginNotifier().onSuccess(info);
            }
        });
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate) {
        Log.i(TAG, "setGameRoleInfo " + info + " isCreate=" + isCreate);
    }
}
