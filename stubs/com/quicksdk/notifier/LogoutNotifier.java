package com.quicksdk.notifier;

/** Stand-in for the channel SDK's notifier of the same name (no registry serves it). */
public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
