// Small stand-in for the Aliyun push SDK, written for this build; not the library itself.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void setDebug(boolean debug);
    void setLogLevel(int logLevel);
    void register(Context context, CommonCallback callback);
    String getDeviceId();
}
