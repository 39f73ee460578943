/*
 * Application subclass that sets up process-wide services at start-up and serves as the app-level
 * ViewModelStoreOwner. attachBaseContext gives WebView a per-process data directory suffix on
 * Android 9 and later. onCreate then publishes the instance through static fields, builds the app
 * ViewModelStore and starts push registration in every process. Crash reporting, utility and
 * attribution init, analytics, the books directory, skins, TitleBar and refresh defaults, the
 * account profile load, the RxJava error handler and the billing reset run only when
 * getProcessName equals the package name. Logger setup and activity tracking follow in every
 * process.
 */
package com.dalberen.fiction.app_dranonex;

import android.app.ActivityManager;
import io.reactivex.plugins.RxJavaPlugins;
import skin.support.design.app.SkinMaterialViewInflater;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushInitConfig;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;
import com.alibaba.sdk.android.push.register.GcmRegister;
import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import app.setup.AdjustManager;
import com.zalratec.app.base.util.ActivityStack;
import com.zalratec.app.base.util.StorageUtils;
import app.skin.SkinViewInflater;
import com.dalberen.fiction.base_dranonex.billing_dranonex.BillingClientHelper;
import f.h.a.e.account.AccountPresenter;
import com.hjq.bar.initializer.LightBarInitializer;

import io.reactivex.functions.Consumer;

import io.reactivex.exceptions.UndeliverableException;

import java.io.File;
import java.io.IOException;
import java.util.List;

import skin.support.SkinCompatManager;

public class DranoNexApp extends MultiDexApplication implements ViewModelStoreOwner {
    /**
     * Set to the Application in onCreate and returned by getAppContext, so it is null until
     * onCreate has run.
     */
    public static Context mContext;
    /**
     * Assigned in initPush after PushServiceFactory.init; the registration callback reads it back
     * through getPushService.
     */
    public CloudPushService cloudPushService;
    /**
     * Assigned first thing in onCreate and holds the one Application instance of this process.
     */
    public static DranoNexApp INSTANCE;

    @Override
    public void attachBaseContext(Context base) {
        // super must run first, because getProcessName below calls getSystemService, which needs
        // the base context attached here.
        super.attachBaseContext(base);

        //解决 android 9.0 多进程使用 webview 的数据目录问题
        try {
            // setDataDirectorySuffix exists only from API 28, and each process gets its own suffix
            // so that processes do not share one WebView data directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = getProcessName(this);
                if (processName == null) {
                    // The pid lookup found no name, so the package name serves as the suffix.
                    WebView.setDataDirectorySuffix(this.getPackageName());
                } else {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
            // Errors are only printed, so a failure here never stops the Application from
            // starting.
            e.printStackTrace();
        }
    }

    /**
     * Creates channel id "1" at high importance with red lights and vibration, only on API 26 and
     * later where channels exist; initPush calls it before registering for push.
     */
    public final void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel =
                    new NotificationChannel("1", "notification channel",
                            NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("notification description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // The first value is the delay before vibrating; after it, on and off durations in
            // milliseconds alternate.
            notificationChannel.setVibrationPattern(
                    new long[] {100, 200, 300, 400, 500, 400, 300, 200, 400});
            // Running this on every start is allowed, since creating a channel whose id already
            // exists does not reset the user's settings for it.
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Overload taking a Context, separate from the platform's static getProcessName(). Returns
     * null for a null context, when CollectionUtils.isNotEmpty rejects the list, or when no entry has this pid.
     */
    public final String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList =
                manager.getRunningAppProcesses();
        // The loop is skipped for a null or empty list, which makes the method fall through to
        // null.
        if (CollectionUtils.isNotEmpty(processInfoList))
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                // Finds this process by pid, and onCreate compares the name returned with the
                // package name to tell whether this is the main process.
                if (processInfo.pid == android.os.Process.myPid()) {
                    return processInfo.processName;
                }
            }
        return null;
    }

    /**
     * 初始化日志工具
     */
    public final void initLogger() {
        // Gives <files dir>/IStory_VestBag/log. Utils.getApp() is read here, while onCreate calls
        // Utils.init(this) only in the main process.
        String logPath =
                Utils.getApp().getFilesDir() + File.separator + "IStory_VestBag" + File.separator + "log";

        LogUtils.getConfig().setDir(logPath);
        // Console output is off and the log switch is on, so log output goes only to the directory
        // set above.
        LogUtils.getConfig().setConsoleSwitch(false);
        LogUtils.getConfig().setLogSwitch(true);
    }

    /**
     * Both addInflater() registrations come before loadSkin(), which is called last after
     * setSkinStatusBarColorEnable(false) and setSkinWindowBackgroundEnable(false).
     */
    public final void initComponents() {
        // All the settings below are made on this same manager instance, and loadSkin is called on
        // it last.
        final SkinCompatManager configHolder = SkinCompatManager.withoutActivity(this);

        configHolder.addInflater(new SkinMaterialViewInflater());

        configHolder.addInflater(new SkinViewInflater());
        configHolder.setSkinStatusBarColorEnable(false);
        configHolder.setSkinWindowBackgroundEnable(false);
        configHolder.loadSkin();
    }

    public final void initTitleBar() {
        // 设置 TitleBar 默认样式
        TitleBar.setDefaultInitializer(new LightBarInitializer() {
            @Override
            public TextView createTextView(Context context) {
                // Only the text view factory is overridden, so every TitleBar text view is an
                // AppCompatTextView and the rest of the style comes from LightBarInitializer.
                return new AppCompatTextView(context);
            }
        });
    }

    // app 专用的 viewModel Store
    public ViewModelStore appViewModelStore;

    /**
     * Returns the store made in onCreate, and null before that, so app-scoped ViewModels must be
     * requested only after onCreate.
     */
    @Override
    public ViewModelStore getViewModelStore() {
        return appViewModelStore;
    }
    /**
     * Initialises the push SDK with a key and secret read from string resources, then registers
     * this device. On success the callback sets the basic custom notification and registers with
     * GCM, using the sender id, app id, project id and API key from resources.
     */
    public final void initPush(final Application application) {
        createNotificationChannel();

        PushServiceFactory.init(new PushInitConfig.Builder()
                .application(application)
                .appKey(application.getString(R.string.dranonex_aliyun_appkey))
                .appSecret(application.getString(R.string.dranonex_aliyun_app_secret))
                .build()
        );

        // This must be fetched after PushServiceFactory.init above, and the field keeps it for the
        // callback.
        cloudPushService = PushServiceFactory.getCloudPushService();
        //打开DEBUG 可以看到一些日志，对于接入调试等问题询很有帮助。正式发布时不要打开这个功能
        cloudPushService.setDebug(false);
        cloudPushService.setLogLevel(1);
        //注册推送服务
        cloudPushService.register(application, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // Inside the anonymous callback, this is the callback object, so the Application
                // is reached through DranoNexApp.this.
                String message = "init cloudchannel success  "
                        + getPushService(DranoNexApp.this).getDeviceId();
                // The custom notification style is set only after registration has succeeded.
                triggerBasicNotification(DranoNexApp.this);

                String endMsg = "registerPush: " + GcmRegister.register(application,
                        getString(R.string.gcm_defaultSenderId),        // GCM 的 Sender ID
                        getString(R.string.google_app_id),              // google_app_id
                        getString(R.string.project_id),                 // google_project_id
                        getString(R.string.google_api_key));            // google_api_key
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                String message = "init cloudchannel failed -- errorcode:" + errorCode
                        + " -- errorMessage:" + errorMessage;
            }
        });
    }

    /**
     * Static helper used from the anonymous callback, reached through DranoNexApp.this.
     */
    public static CloudPushService getPushService(DranoNexApp app) {
        // Returns null if initPush has not yet assigned the field.
        return app.cloudPushService;
    }

    public static void triggerBasicNotification(DranoNexApp app) {
        app.setupBasicNotification();
    }

    public static String getAdjustId() {
        String adid = Adjust.getAdid();
        // A null id from Adjust becomes the empty string, so callers always get a non-null value.
        return adid == null ? "" : adid;
    }

    public static Context getAppContext() {
        // Returns null until onCreate has run.
        return mContext;
    }


    /**
     * Builds a basic custom notification with remind type 2 and registers it under id 1; the
     * boolean returned by the builder only ends up in a local string.
     */
    public final void setupBasicNotification() {
        BasicCustomPushNotification notification = new BasicCustomPushNotification();
        notification.setRemindType(2);
        String ret = "Set Basic Notification:"
                + CustomNotificationBuilder.getInstance().setCustomNotification(1, notification);
    }

    /**
     * Sets the global RxJava handler for errors that no subscriber can receive. Undeliverable, I/O
     * and interruption errors are dropped. NullPointerException, IllegalArgumentException and
     * IllegalStateException go to the current thread's uncaught exception handler, and anything
     * else stops here.
     */
    public final void initRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // This check comes first, so an error wrapped in UndeliverableException is dropped
                // even when its cause is one of the types that are rethrown below.
                if (throwable instanceof UndeliverableException) {
                    String msg2 = "UndeliverableException=" + throwable.getCause();
                    return;
                }
                if (throwable instanceof IOException) {
                    // fine, irrelevant network problem or API that throws on cancellation
                    return;
                }
                if (throwable instanceof InterruptedException) {
                    // fine, some blocking code was interrupted by a dispose call
                    return;
                }
                // On a live thread, getUncaughtExceptionHandler falls back to the thread group, so
                // it returns a handler here.
                if ((throwable instanceof NullPointerException)
                        || (throwable instanceof IllegalArgumentException)) {
                    // that's likely a bug in the application
                    Thread.currentThread()
                            .getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), throwable);
                    return;
                }
                if (throwable instanceof IllegalStateException) {
                    // that's a bug in RxJava or in a custom operator
                    Thread.currentThread()
                            .getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), throwable);
                    return;
                }
                // Any other type ends here and is not passed on.
                String msg = "unknown exception=" + throwable;
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // INSTANCE, the ViewModelStore and mContext are set before any other setup, so the code
        // started below can already use them.
        INSTANCE = this;
        appViewModelStore = new ViewModelStore();

        mContext = this;

        // Push setup runs in every process, before the main-process check.
        initPush(this);

        // Everything in this block runs only in the main process.
        if (getPackageName().equals(getProcessName(this))) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

            Utils.init(this);

            AdjustManager.getInstance().init(this);

            //init talking data
            TCAgent.LOG_ON = false;
            // TalkingData starts with a key from string resources and a fixed channel name; LOG_ON
            // is set just before so that its logging is off from the start.
            TCAgent.init(this, getString(R.string.dranonex_talking_data_key), "DranoNex");
            // mkdir creates only the last directory level, so this works only if the parent from
            // StorageUtils.getDir already exists.
            File file = new File(StorageUtils.getDir(this, "books"));
            if (!file.exists()) file.mkdir();

            // Skin setup runs before the TitleBar and refresh footer defaults, so its view
            // inflaters are registered before any activity inflates views.
            initComponents();

            //TitleBar
            initTitleBar();
            // The lists' load-more footer: SmartRefreshLayout finishes a page only through its footer.
            SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));

            // Starts loading the account profile from a new presenter at each launch of the main
            // process.
            new AccountPresenter().loadAccountProfile();

            // The handler is set only after the profile load has started, so an undeliverable
            // error raised before this line gets RxJava's default handling.
            initRxErrorHandler();

            // Clears the billing helper's state at every main-process start.
            BillingClientHelper.getInstance().clear();
        }

        //初始化日志
        initLogger();

        // Registered last and in every process, after the logger has been configured.
        ActivityStack.getInstance().watch(this);
    }
}
