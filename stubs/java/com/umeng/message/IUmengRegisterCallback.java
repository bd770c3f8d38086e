package com.umeng.message;

/**
 * Stand-in for UMeng push's IUmengRegisterCallback: told of the device token after register.
 */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
