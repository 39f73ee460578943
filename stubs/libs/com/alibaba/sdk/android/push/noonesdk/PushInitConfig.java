// Small stand-in for the Aliyun push SDK, written for this build; not the library itself.
package com.alibaba.sdk.android.push.noonesdk;

import android.app.Application;

public class PushInitConfig {
    public final Application application;
    public final String appKey, appSecret;

    PushInitConfig(Builder b) {
        application = b.application;
        appKey = b.appKey;
        appSecret = b.appSecret;
    }

    public static class Builder {
        private Application application;
        private String appKey, appSecret;

        public Builder application(Application application) { this.application = application; return this; }

        public Builder appKey(String appKey) { this.appKey = appKey; return this; }

        public Builder appSecret(String appSecret) { this.appSecret = appSecret; return this; }

        public PushInitConfig build() { return new PushInitConfig(this); }
    }
}
