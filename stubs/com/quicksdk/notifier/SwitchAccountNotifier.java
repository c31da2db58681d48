package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/** Stand-in for the channel SDK's notifier of the same name (no registry serves it). */
public interface SwitchAccountNotifier {
    void onSuccess(UserInfo info);

    void onFailed(String code, String message);

    void onCancel();
}
