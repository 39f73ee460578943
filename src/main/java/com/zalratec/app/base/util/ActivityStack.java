package com.zalratec.app.base.util;

import android.app.Activity;

import java.util.Stack;

/**
  * Activity的栈管理
  */
public class ActivityStack {
    public static ActivityStack instance;

    public Stack<Activity> activities;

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
        return activities == null || activities.empty() ? null : activities.lastElement();
    }

    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }
}
