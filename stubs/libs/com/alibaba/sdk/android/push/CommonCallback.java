// Small stand-in for the Aliyun push SDK, written for this build; not the library itself.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);
    void onFailed(String errorCode, String errorMessage);
}
