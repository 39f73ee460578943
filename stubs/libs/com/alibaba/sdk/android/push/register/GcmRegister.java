// Small stand-in for the Aliyun push SDK, written for this build; not the library itself.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

/** There is no GCM/FCM channel here, so registration reports false. */
public class GcmRegister {
    public static boolean register(Context context, String sendId, String applicationId, String projectId, String apiKey) { return false; }
}
