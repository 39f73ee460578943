/*
 * Central helpers for starting screens and for gating them behind a forced-login prompt.
 * startActivity and openUrl both go through startActivityWithBundle, which builds and fires the
 * Intent; openUrl picks one of two in-app web screens by the url's content. The three
 * showForceLogin methods and needsLoginForUrl read the same two SpUtils flags, is_open_force_login
 * and is_visitor_login, and act only when both are true. openInBrowser hands the url to whatever
 * app handles ACTION_VIEW.
 */
package com.zalratec.app.base.util;

import android.app.Application;
import com.blankj.utilcode.util.ActivityUtils;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dalberen.fiction.page_dranonex.html_dranonex.HtmlDeerUIActivity;
import com.dalberen.fiction.page_dranonex.me_dranonex.dialog.ForceLoginDialog;
import com.dalberen.fiction.page_dranonex.rewards_dranonex.RdsUIDeerActivity;

public class NavigationUtils {

    /**
     * Activity快速切换跳转
     *
     * @param context 上下文
     * @param toClass 跳转Activity
     */
    public static void startActivity(Context context, Class<?> toClass) {
        startActivityWithBundle(context, toClass, null);
    }

    /**
     * Activity跳转，Bundle参数
     *
     * @param context 上下文
     * @param toClass 跳转Activity
     * @param bundle  参数
     */
    public static void startActivityWithBundle(Context context, Class<?> toClass, Bundle bundle) {
        Intent intent = new Intent(context, toClass);
        // An Application context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK. Activity contexts start the new screen in their current task.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A null bundle is skipped, which is how startActivity launches with no extras.
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * 打开url
     *
     * @param context 上下文
     * @param url 目标地址
     */
    public static void openUrl(Context context, String url) {
        // A null or empty url opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();

        bundle.putString("url", url);

        // Both screens read the address from the "url" extra. A url containing the exact text
        // "#/welfarePage?hideNav=1" opens RdsUIDeerActivity, while "#/welfarePage?hideNav=0" or
        // any other url opens HtmlDeerUIActivity.
        if (url.contains("#/welfarePage?hideNav=1")) {
            startActivityWithBundle(context, RdsUIDeerActivity.class, bundle);
        } else {
            startActivityWithBundle(context, HtmlDeerUIActivity.class, bundle);
        }
    }

    public static Boolean showForceLoginDialog(){
        boolean isOpenForceLogin = SpUtils.getBoolean("is_open_force_login",false);
        boolean isVisitor = SpUtils.getBoolean("is_visitor_login",false);

        // The dialog is shown, and true returned, only for a visitor while forced login is on. The
        // top activity from utilcode's ActivityUtils is cast to FragmentActivity, so it must be
        // one to supply a fragment manager.
        if (isOpenForceLogin && isVisitor) {
            // 获取当前活动
            FragmentActivity activity = (FragmentActivity) ActivityUtils.getTopActivity();

            // 显示弹窗
            ForceLoginDialog forceLoginDialog = new ForceLoginDialog();
            forceLoginDialog.show(activity.getSupportFragmentManager(), "ForceLoginDialog");
            return true;
        }
        return false;
    }

    public static Boolean showForceLoginForUrl(Context context, String url){
        boolean isOpenForceLogin = SpUtils.getBoolean("is_open_force_login",false);
        boolean isVisitor = SpUtils.getBoolean("is_visitor_login",false);

        // Adds a keyword test on the url to the two flags. For example, a visitor opening a url
        // containing "topUp" with forced login on sees the dialog, while a url with none of topUp,
        // becomeAuthor or welfare returns false. The dialog attaches to the passed context, which
        // must be a FragmentActivity, and url must be non-null.
        if (isOpenForceLogin && isVisitor && (url.contains("topUp") || url.contains("becomeAuthor") || url.contains("welfare"))) {
            FragmentActivity activity = (FragmentActivity) context;

            // 显示弹窗
            ForceLoginDialog forceLoginDialog = new ForceLoginDialog();
            forceLoginDialog.show(activity.getSupportFragmentManager(), "ForceLoginDialog");
            return true;
        }
        return false;
    }


    /**
     * Applies the same test as showForceLoginForUrl without showing anything, for callers that
     * only need the answer.
     */
    public static Boolean needsLoginForUrl(String url){
        boolean isOpenForceLogin = SpUtils.getBoolean("is_open_force_login",false);
        boolean isVisitor = SpUtils.getBoolean("is_visitor_login",false);

        if (isOpenForceLogin && isVisitor && (url.contains("topUp") || url.contains("becomeAuthor") || url.contains("welfare"))) {
            return true;
        }
        return false;
    }

    public static Boolean showForceLoginWithFlag(boolean isForceLogin){
        boolean isOpenForceLogin = SpUtils.getBoolean("is_open_force_login",false);
        boolean isVisitor = SpUtils.getBoolean("is_visitor_login",false);

        if (isOpenForceLogin && isVisitor) {
            // 获取当前活动
            FragmentActivity activity = (FragmentActivity) ActivityUtils.getTopActivity();

            // Differs from showForceLoginDialog only in building the dialog through newInstance,
            // which hands it isForceLogin.
            ForceLoginDialog forceLoginDialog = ForceLoginDialog.newInstance(isForceLogin);
            forceLoginDialog.show(activity.getSupportFragmentManager(), "ForceLoginDialog");
            return true;
        }
        return false;
    }

    /**
     * 跳转网页
     *
     * @param context 上下文
     * @param url     网址
     */
    public static void openInBrowser(Context context, String url) {
        Intent intent = new Intent();
        // 使用Intent.ACTION_VIEW跳系统浏览器
        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK is always set, so this works from any Context, including the Application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }
}
