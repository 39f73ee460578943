// Small stand-in for the Aliyun push SDK, written for this build; not the library itself.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

/** There is no push channel here: registration always fails (on the main thread) and there is no device id. */
public class PushServiceFactory {
    private static PushInitConfig sConfig;
    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override public void setDebug(boolean debug) { }

        @Override public void setLogLevel(int logLevel) { }

        @Override public void register(Context context, final CommonCallback callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailed("-1", "push service not available here"));
        }

        @Override public String getDeviceId() { return null; }
    };

    public static void init(PushInitConfig config) { sConfig = config; }

    public static CloudPushService getCloudPushService() { return SERVICE; }
}
