/*
 * Keeps a process-wide list of live activities in the order they were created, so the most
 * recently created one can be looked up as the top. Everyone shares the one instance from
 * getInstance. Calling watch once with the Application registers lifecycle callbacks that push on
 * create and remove on destroy, and getTopActivity reads the last element. The backing stack is
 * made lazily on the first push.
 */
package com.zalratec.app.base.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
  * Activity的栈管理
  */
public class ActivityStack {
    public static ActivityStack instance;

    public Stack<Activity> activities;

    /**
     * Creates the shared instance on first call and returns that same object on every later call.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 获取栈顶的Activity
     */
    public Activity getTopActivity() {
        // Returns null before the first push and again once every activity has been destroyed.
        // Otherwise it returns the last element, which is the most recently created activity still
        // alive.
        return activities == null || activities.empty() ? null : activities.lastElement();
    }

    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    /**
     * Keeps the stack in step with the app's activities: each one is pushed when it is created and
     * removed when it is destroyed.
     */
    public void watch(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                push(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The null guard covers a destroy arriving before any push has created the stack.
                // Removal matches by equality and drops the first occurrence.
                if (activities != null) activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
