// Small stand-in for the Adjust SDK v4 API, written for this build; not the library itself.
package com.adjust.sdk;

import android.content.Context;

/**
 * Only stores settings; unlike the Adjust SDK, it never validates the app token or environment.
 */
public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";
    final Context context;
    final String appToken, environment;
    String externalDeviceId;
    LogLevel logLevel = LogLevel.INFO;
    OnDeeplinkResponseListener onDeeplinkResponseListener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context.getApplicationContext();
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setExternalDeviceId(String externalDeviceId) { this.externalDeviceId = externalDeviceId; }

    public void setLogLevel(LogLevel logLevel) { this.logLevel = logLevel; }

    public void setOnDeeplinkResponseListener(OnDeeplinkResponseListener listener) { onDeeplinkResponseListener = listener; }
}
