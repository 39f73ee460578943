/*
 * Maps a web page's method name and string parameters to app actions. Most names become a
 * MethodEvent or MethodEventDefault posted on the default EventBus, carrying the name, one chosen
 * parameter and an optional callback, and subscribers do the work. share, dismissWebView and
 * setWebTitle run here: they need ctx to be the hosting activity or extras[0] to be a title view.
 * Names not listed are ignored without any log.
 */
package app.web.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.beans_dranonex.ShareBean;
import com.dalberen.fiction.base_dranonex.widgets_dranonex.CommonTitleView;
import com.dalberen.fiction.page_dranonex.html_dranonex.HtmlDeerUIActivity;
import com.dalberen.fiction.page_dranonex.rewards_dranonex.RdsUIDeerActivity;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.zalratec.app.base.util.ToastUtils;
import page.store.event.PaymentResultEvent;
import app.main.common.module.game.event.H5GameEvent;
import app.event.method.MethodEvent;
import app.event.method.MethodEventDefault;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class WebActionHandler implements WebMethodHandler {

    /**
     * Returns a new instance on each call; the class has no fields, so instances hold no state
     * between calls.
     */
    public static WebMethodHandler create() {
        return new WebActionHandler();
    }

    // ── Dispatch ──────────────────────────────────────────────────────────────

    @Override
    public void dispatch(Context ctx, String method, Map<String, String> params, Object... extras) {
        // This guard keeps the later method.equals calls from running on null.
        if (TextUtils.isEmpty(method)) return;

        if (TextUtils.equals("tracker_event", method)) {
            MethodEvent e = new MethodEvent();
            e.methodName = method;
            // tracker_event is the only branch here that forwards the whole parameter map, through
            // setParams, instead of a single value.
            e.setParams(params);
            EventBus.getDefault().post(e);

        } else if (TextUtils.equals("turnOnNotify", method)) {
            MethodEvent e = new MethodEvent();
            e.methodName = method;
            EventBus.getDefault().post(e);

        } else if (TextUtils.equals("fiveStarReviews", method)) {
            MethodEvent e = new MethodEvent();
            e.methodName = method;
            EventBus.getDefault().post(e);

        } else if (TextUtils.equals("daysCheckSuccess", method)) {
            MethodEvent e = new MethodEvent();
            e.methodName = method;
            e.methodParam = params.get("type");
            EventBus.getDefault().post(e);

        } else if (method.equals("paymentSuccessful")) {
            // Posted sticky so a screen that subscribes after the page reports success still gets
            // the result.
            EventBus.getDefault().postSticky(new PaymentResultEvent(true));

        } else if (method.equals("setWebTitle")) {
            setWebTitle(params, extras);

        } else if (method.equals("dismissWebView")) {
            closeWebView(ctx, extras);

        } else if (method.equals("platformShare")) {
            // no action for this method

        } else if (method.equals("share")) {
            share(ctx, params, extras);

        } else if (method.equals("memberPay")) {
            // The methodParams string is forwarded as-is, without JSON parsing, together with the
            // page's callback name.
            String p = params.get("methodParams");
            MethodEvent e = new MethodEvent();
            e.methodName = method;
            e.methodParam = p;
            e.callback = params.get("callback");
            EventBus.getDefault().post(e);

        } else if (method.equals("getMobileValue")) {
            // MethodEventDefault is assigned to a MethodEvent variable, so it is a subtype; this
            // group of methods is posted with that runtime class.
            MethodEvent e = new MethodEventDefault();
            e.methodName = method;
            e.methodParam = params.get("key");
            e.callback = params.get("callback");
            EventBus.getDefault().post(e);

        } else if (method.equals("setMobileValue")) {
            MethodEvent e = new MethodEventDefault();
            e.methodName = method;
            e.methodParam = params.get("value");
            EventBus.getDefault().post(e);

        } else if (method.equals("watchVideo")) {
            MethodEvent e = new MethodEventDefault();
            e.methodName = method;
            e.methodParam = params.get("type");
            e.callback = params.get("callback");
            EventBus.getDefault().post(e);

        } else if (method.equals("h5GoLogin")) {
            MethodEvent e = new MethodEventDefault();
            e.methodName = method;
            e.methodParam = params.get("path");
            EventBus.getDefault().post(e);

        } else if (method.equals("setBoxHidden")) {
            MethodEvent e = new MethodEventDefault();
            e.methodName = method;
            e.methodParam = params.get("value");
            EventBus.getDefault().post(e);

        } else if (method.equals("tokenFail")) {
            MethodEvent e = new MethodEventDefault();
            e.methodName = method;
            EventBus.getDefault().post(e);

        } else if (method.equals("activityPay")) {
            // The whole map is serialised with Gson, including routing keys. For example,
            // {methodName=activityPay, callback=cb} becomes a JSON object with both entries as the
            // methodParam.
            String p = GsonUtils.toJson(params);
            MethodEvent e = new MethodEvent();
            e.methodName = method;
            e.methodParam = p;
            e.callback = params.get("callback");
            EventBus.getDefault().post(e);

        } else if (method.equals("feedbackPhoto")) {
            String p = params.get("methodParams");
            MethodEvent e = new MethodEvent();
            e.methodName = method;
            e.methodParam = p;
            e.callback = params.get("callback");
            EventBus.getDefault().post(e);

        } else if (method.equals("pay")) {
            // no action for this method

        } else if (method.equals("topUp")) {
            MethodEvent e = new MethodEvent();
            e.methodName = method;
            e.callback = params.get("callback");
            EventBus.getDefault().post(e);

        } else if (method.equals("closeGame")) {
            // no action for this method

        } else if (method.equals("lucky77")) {
            MethodEvent e = new MethodEvent();
            e.methodName = method;
            EventBus.getDefault().post(e);

        } else if (method.equals("fruitSort")) {
            MethodEvent e = new MethodEvent();
            e.methodName = method;
            EventBus.getDefault().post(e);

        } else if (method.equals("h5Game")) {
            H5GameEvent e = new H5GameEvent();
            String gameUrl      = params.get("gameUrl");
            String directionType = params.get("directionType");
            String ratio        = params.get("ratio");
            EventBus.getDefault().post(e);

        } else if (method.equals("focusFacebook")) {
            MethodEvent e = new MethodEvent();
            e.methodName = method;
            e.methodParam = params.get("url");
            EventBus.getDefault().post(e);

        } else if (method.equals("joinFacebook")) {
            MethodEvent e = new MethodEvent();
            e.methodName = method;
            e.methodParam = params.get("url");
            EventBus.getDefault().post(e);

        } else if (method.equals("unlockNovelChapters")) {
            MethodEvent e = new MethodEvent();
            e.methodName = method;
            EventBus.getDefault().post(e);

        } else if (method.equals("unlock15Chapters")) {
            MethodEvent e = new MethodEvent();
            e.methodName = method;
            EventBus.getDefault().post(e);

        } else if (method.equals("checkForcedLogin")) {
            MethodEvent e = new MethodEvent();
            e.methodName = method;
            e.methodParam = params.get("url");
            e.callback = params.get("callback");
            EventBus.getDefault().post(e);

        } else if (method.equals("playGame")) {
            MethodEvent e = new MethodEvent();
            e.methodName = method;
            e.methodParam = params.get("url");
            EventBus.getDefault().post(e);

        } else if (method.equals("updateInfo")) {
            MethodEvent e = new MethodEvent();
            e.methodName = method;
            EventBus.getDefault().post(e);
        }
    }

    // ── share ─────────────────────────────────────────────────────────────────

    public static void share(Context ctx, Map<String, String> params, Object[] extras) {
        // Acts only when ctx is the HTML activity and methodParams holds JSON. "type" is required,
        // so a missing type throws, is printed, and nothing is shared. Other fields default to ""
        // and are percent-decoded, so a title of "a%20b" becomes "a b".
        if (ctx == null || !(ctx instanceof HtmlDeerUIActivity)) return;
        HtmlDeerUIActivity activity = (HtmlDeerUIActivity) ctx;
        String p = params.get("methodParams");
        if (TextUtils.isEmpty(p)) return;
        try {
            JSONObject jsonObject = new JSONObject(p);
            String shareType = jsonObject.getString("type");
            String title = jsonObject.has("title") ? jsonObject.getString("title") : "";
            String desc  = jsonObject.has("desc")  ? jsonObject.getString("desc")  : "";
            String url   = jsonObject.has("url")   ? jsonObject.getString("url")   : "";
            String imgUrl = jsonObject.has("imgUrl") ? jsonObject.getString("imgUrl") : "";

            ShareBean shareBean = new ShareBean();
            shareBean.title = Uri.decode(title);
            shareBean.description = Uri.decode(desc);
            shareBean.url = Uri.decode(url);
            shareBean.imgUrl = Uri.decode(imgUrl);
            shareBean.setType(shareType);
            shareToApp(ctx, shareBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type names are compared exactly and are case-sensitive; any other type does nothing. The
     * Facebook dialog needs an Activity context, and the two fixed-package text shares show a
     * toast instead of starting when no activity resolves.
     */
    public static void shareToApp(Context context, ShareBean shareBean) {
        if ("CopyLink".equals(shareBean.getType())) {
            ClipboardUtils.copyText(shareBean.url);
            ToastUtils.show(R.string.dranonex_copy_success);
        } else if ("Facebook".equals(shareBean.getType())) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(shareBean.url))
                    .build();
            if (context instanceof Activity) {
                ShareDialog shareDialog = new ShareDialog((Activity) context);
                shareDialog.show(content);
            }
        } else if ("WhatsApp".equals(shareBean.getType())) {
            Intent whatsAppIntent = new Intent();
            whatsAppIntent.setAction(Intent.ACTION_SEND);
            whatsAppIntent.setPackage("com.whatsapp");
            whatsAppIntent.setType("text/plain");
            whatsAppIntent.putExtra(Intent.EXTRA_TEXT, shareBean.url);
            if (whatsAppIntent.resolveActivity(context.getPackageManager()) == null) {
                ToastUtils.show("WhatsApp is not installed");
                return;
            }
            context.startActivity(whatsAppIntent);
        } else if ("Instagram".equals(shareBean.getType())) {
            Intent instagramIntent = new Intent();
            instagramIntent.setAction(Intent.ACTION_SEND);
            instagramIntent.setPackage("com.instagram.android");
            instagramIntent.setType("text/plain");
            instagramIntent.putExtra(Intent.EXTRA_TEXT, shareBean.url);
            if (instagramIntent.resolveActivity(context.getPackageManager()) == null) {
                ToastUtils.show("Instagram is not installed");
                return;
            }
            context.startActivity(instagramIntent);
        }
    }

    // ── closeWebView ──────────────────────────────────────────────────────────

    public static void closeWebView(Context ctx, Object[] extras) {
        // Finishes the context when it is either of the two web-hosting activity types; any other
        // context is left alone.
        if (ctx != null && ctx instanceof HtmlDeerUIActivity) {
            ((HtmlDeerUIActivity) ctx).finish();
        }
        if (ctx != null && ctx instanceof RdsUIDeerActivity) {
            ((RdsUIDeerActivity) ctx).finish();
        }
    }

    // ── setWebTitle ───────────────────────────────────────────────────────────

    public static void setWebTitle(Map<String, String> params, Object[] extras) {
        // "title" is parsed before extras are checked, so a missing title is printed as a
        // JSONException. The title is applied only when extras[0] is a CommonTitleView.
        String p = params.get("methodParams");
        if (TextUtils.isEmpty(p)) return;
        try {
            JSONObject jsonObject = new JSONObject(p);
            String webTitle = jsonObject.getString("title");
            if (extras == null || extras.length == 0) return;
            if (extras[0] instanceof CommonTitleView) {
                ((CommonTitleView) extras[0]).setTitleName(webTitle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
