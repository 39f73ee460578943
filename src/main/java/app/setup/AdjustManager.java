/*
 * Sets up the Adjust attribution SDK and forwards deferred deep links into the app. init reads the
 * app token from resources, tags the config with the stored device id, registers the deep-link
 * handler, starts Adjust and hooks activity resume and pause so Adjust can track sessions. Each
 * received link goes to the optional listener and is also stored as the data URL in
 * DeepLinkProvider.
 */
package app.setup;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.dalberen.fiction.R;
import com.dalberen.fiction.app_dranonex.DranoNexApp;
import com.dalberen.fiction.base_dranonex.web2App.DeepLinkProvider;


/**
 * Service for handling deep links and attribution using Adjust
 */
public class AdjustManager {
    public static AdjustManager instance;
    /**
     * Set through setDeepLinkListener and may be null, in which case only DeepLinkProvider
     * receives the link.
     */
    public DeepLinkListener deepLinkListener;

    public interface DeepLinkListener {
        void onDeepLink(Uri deepLink);
    }

    public static synchronized AdjustManager getInstance() {
        if (instance == null) {
            instance = new AdjustManager();
        }
        return instance;
    }

    public void init(Context context) {
        String token = context.getString(R.string.dranonex_adjust_config);
        AdjustConfig config = new AdjustConfig(context, token, AdjustConfig.ENVIRONMENT_PRODUCTION);
        // Reads whatever DeviceIdManager has stored; if init runs before requestDeviceId finishes,
        // this can be the empty default.
        config.setExternalDeviceId(DeviceIdManager.getInstance().getDeviceId());
        config.setLogLevel(LogLevel.VERBOSE);

        config.setOnDeeplinkResponseListener(uri -> handleDeepLink(uri));

        Adjust.onCreate(config);
        Adjust.getGoogleAdId(context, adid -> onAdIdReceived(adid));

        // Calling init more than once registers duplicate callbacks, so Adjust would get repeated
        // resume and pause calls.
        registerActivityCallbacks();
    }

    public final void registerActivityCallbacks() {
        DranoNexApp.INSTANCE.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle saved) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Adjust.onResume();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Adjust.onPause();
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void onAdIdReceived(String adid) {
    }

    private boolean handleDeepLink(Uri deepLink) {
        if (deepLinkListener != null) {
            deepLinkListener.onDeepLink(deepLink);
        }
        DeepLinkProvider.get().setDataUrl(String.valueOf(deepLink));
        // Returning false tells Adjust not to open the link itself; the app handles it through the
        // listener and DeepLinkProvider.
        return false;
    }

    public void setDeepLinkListener(DeepLinkListener listener) {
        this.deepLinkListener = listener;
    }
}
