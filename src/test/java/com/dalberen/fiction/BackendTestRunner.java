package com.dalberen.fiction;

import backend.BackendServer;

import app.api.ApiManager;
import app.api.BookService;

import com.zalratec.app.base.util.SpUtils;
import com.zalratec.core.base.account.AccountManager;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowLooper;

/**
 * Robolectric as the app's host: the backend replacement runs on a free local port with the app's
 * ApiConfig pointed at it, and, as on a device, the manifest's content providers start before the
 * Application's onCreate. One server serves the whole test JVM.
 */
public class BackendTestRunner extends RobolectricTestRunner {
    private static BackendServer server;

    public BackendTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (BackendTestRunner.class) {
            if (server == null) {
                server = BackendServer.start(0);
                System.setProperty("api.base.url", server.baseUrl());
            }
        }
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod)
            throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class)
                .invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /**
     * As on a device, replies still in flight and work already posted to the main looper reach the
     * test's screen before it goes away, not the next test's start (ButterKnife's click debouncer,
     * for one, re-enables clicks for every later test with such a post).
     */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            Method idle = bootstrappedMethod.getDeclaringClass().getClassLoader()
                    .loadClass("org.robolectric.shadows.ShadowLooper").getMethod("idleMainLooper");
            for (int i = 0; i < 6; i++) {
                idle.invoke(null);
                Thread.sleep(25);
            }
            idle.invoke(null);
        } catch (ReflectiveOperationException | InterruptedException | RuntimeException | Error e) {
            // the test's own outcome stands
        }
        super.afterTest(method, bootstrappedMethod);
    }

    /** Runs the main looper until the condition holds (the app's network replies arrive on it). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!condition.getAsBoolean()) throw new AssertionError("condition not reached in 10 s");
    }

    /** A guest session for a device of the test's own, stored as the app's guest login stores it. */
    public static BookService guest(String deviceId) {
        SpUtils.put("gp_device_id", deviceId);
        BookService api = ApiManager.getInstance().getApiService();
        AccountManager.saveAccountInfo(null, api.guestLogin().blockingFirst().getData(), true);
        return api;
    }
}
