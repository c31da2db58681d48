package com.quicksdk.entity;

/**
 * Stand-in for the channel SDK's signed-in user (no registry serves it).
 */
public class UserInfo {

    private String uid;
    private String userName;

    public String getUID() {
        return uid;
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
