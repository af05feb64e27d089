/*
 * Stand-in for Umeng push's IUmengRegisterCallback (com.umeng.message), which is not served from
 * Maven Central. Told the device token once push registration is done, on the main thread.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
