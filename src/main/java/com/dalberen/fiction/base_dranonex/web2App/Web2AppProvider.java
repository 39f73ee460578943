/*
 * Captures web-to-app landing data and reports ad conversion events built from it. Landing data
 * arrives in one of two ways: as an AES-encrypted JSON payload on the clipboard, or from a server
 * lookup keyed by encrypted device strings. It is stored as JSON in preferences through SPUtils,
 * together with the set of book ids it points at. Each public report method reloads that stored
 * bean, checks per-book or one-time flags kept in the same preferences, then fills in the event
 * and posts it from an RxJava io thread with blocking API calls. The singleton itself holds only
 * the init listener; all other state lives in preferences, and report methods return quietly until
 * init has stored a bean.
 */
package com.dalberen.fiction.base_dranonex.web2App;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.dalberen.fiction.base_dranonex.web2App.bean.ContentsItem;
import com.dalberen.fiction.base_dranonex.web2App.bean.Web2AppBean;
import com.dalberen.fiction.base_dranonex.web2App.bean.Web2AppEventType;
import com.dalberen.fiction.base_dranonex.web2App.bean.Web2AppUuid;
import com.dalberen.fiction.page_dranonex.me_dranonex.bean.AccountBean;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import app.web.bridge.DeepLinkRouter;
import app.setup.AccountManager;
import app.api.ApiManager;
import com.zalratec.app.base.util.SpUtils;
import com.blankj.utilcode.util.ConvertUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Completable;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

/**
 * Web2App数据管理类
 */
public class Web2AppProvider {

    private static final String TAG = "Web2AppProvider";

    /**
     * Preference key for the whole landing bean as JSON; getWeb2App reads it, while updateWeb2App
     * and saveWeb2AppJson overwrite it.
     */
    private static final String SP_KEY_WEB_2_APP = "web2App";
    /**
     * Book ids that came from landing data; read and unlock events are sent only for ids in this
     * set.
     */
    private static final String SP_KEY_REPORT_BOOK_IDS = "reportBookIdList";
    /**
     * Book ids whose unlock event got a success code; checked before sending so a book is not
     * reported again after a success.
     */
    private static final String SP_KEY_REPORT_UNLOCK_BOOK_ID = "reportUnlockBookId";
    /**
     * Book ids whose read event got a success code, used the same way as the unlock set.
     */
    private static final String SP_KEY_REPORT_READ_BOOK_ID = "reportReadBookId";
    /**
     * One-time lead flag; once set it also makes init skip the server lookup.
     */
    private static final String SP_KEY_LEAD_SINGLE_REPORT = "leadSingleReport";

    /**
     * Set by init and called by init or fetchWeb2AppInfo when setup ends; a later init call
     * replaces it.
     */
    private CallBackInterface mListener;
    private static final Web2AppProvider INSTANCE = new Web2AppProvider();

    public static Web2AppProvider get() {
        return INSTANCE;
    }

    private Web2AppProvider() {

    }

    public interface CallBackInterface {
        void onFinish();
    }

    /**
     * 初始化接口
     * 1: 检测剪切板中的落地页数据
     * 2: 从接口获取并持久化落地页数据
     */
    public void init(CallBackInterface listener) {
        mListener = listener;
        //先检测剪切板信息,首次进入应用执行
        Boolean isHadInfoInClipboard = checkClipboard();
        // A decoded clipboard payload ends setup at once, without the server lookup.
        if (isHadInfoInClipboard) {
            if (mListener != null) {
                mListener.onFinish();
            }
            return;
        }
        // Passing false only reads the lead flag, so after the lead event was sent the lookup is
        // skipped.
        if (isLeadReport(false)) {
            if (mListener != null) {
                mListener.onFinish();
            }
            return;
        }
        // The lookup makes blocking network calls, so it runs on the io scheduler; its finally
        // block calls onFinish there, so the listener may run off the main thread.
        Completable.fromAction(this::fetchWeb2AppInfo)
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * 上报meta-阅读
     */
    public void reportBookReadEvent(String bookId) {
        Set<String> flows = getReportBookId();
        // Three gates in order: the book came from landing data, it was not reported yet, and a
        // stored bean exists; any miss returns without a request.
        if (flows.isEmpty()) {
            return;
        }
        //当前bookId没有保存过
        if (!flows.contains(bookId)) {
            return;
        }

        //如果之前上报过bookId,不再重复上报
        if (isReadBookIdReport(bookId)) {
            return;
        }

        //获取web2App数据上报
        final Web2AppBean web2AppBean = getWeb2App();
        if (web2AppBean == null) {
            return;
        }

        //在线程上报web2App数据
        Completable.fromAction(() -> sendBookReadEvent(web2AppBean, bookId))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * 上报meta-章节解锁成功
     */
    public void reportChaptersSuccessEvent(String bookId) {
        // Same gates as the read report; the already-reported check is repeated under a lock in
        // sendChaptersUnlockEvent.
        Set<String> flows = getReportBookId();
        if (flows.isEmpty()) {
            return;
        }
        if (!flows.contains(bookId)) { //检测当前bookId有没有保存过
            return;
        }

        //检查这本书的id是否上报过解锁成功的事件
        if (isUnlockBookIdReport(bookId)) {
            return;
        }

        //获取web2App信息，上报章节解锁成功
        final Web2AppBean web2AppBean = getWeb2App();
        if (web2AppBean == null) {
            return;
        }

        //在线程上报web2App数据
        Completable.fromAction(() -> sendChaptersUnlockEvent(web2AppBean, bookId))
                .subscribeOn(Schedulers.io()).subscribe();

    }

    /**
     * 上报meta-注册（只上报一次）
     */
    public void reportLeadEvent() {
        //获取web2App数据,上报注册
        final Web2AppBean web2AppBean = getWeb2App();
        //没有web2App数据,不上报注册
        if (web2AppBean == null) {
            // Without stored landing data no lead is sent; the one-time check happens later in
            // sendLeadEvent, after a user id is found.
            return;
        }

        //在线程上报web2App数据
        Completable.fromAction(() -> sendLeadEvent(web2AppBean))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * 上报meta-购买
     *
     * @param orderId    订单编号
     * @param totalPrice 充值的金额
     */
    public void reportPurchaseEvent(String coins, String orderId, String totalPrice, String chapterId) {
        //获取web2App数据,上报购买
        final Web2AppBean web2AppBean = getWeb2App();
        //没有web2App数据,不上报购买
        if (web2AppBean == null) {
            // Purchases have no once-only flag, so every call with stored data sends a request.
            return;
        }

        //在线程上报web2App数据
        Completable.fromAction(() -> sendPurchaseEvent(web2AppBean, orderId, totalPrice, coins, chapterId))
                .subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * 更新web2App数据,主要为eventSourceUrl,fbc,fbp
     */
    public void updateWeb2App(String bookId, String eventSourceUrl, String fbc, String fbp, String adid) {
        // Merges new values into the stored bean: only non-null arguments overwrite, so passing
        // null keeps the old source url, fbc, fbp or adid.
        final Web2AppBean web2AppBean = getWeb2App();
        if (web2AppBean == null) {
            return;
        }
        // Source url and the fbc/fbp values live inside eventJson, so they are dropped when it or
        // its user data is null, while adid is still applied.
        if (web2AppBean.getEventJson() != null) {
            if (eventSourceUrl != null) {
                web2AppBean.getEventJson().setEventSourceUrl(eventSourceUrl);
            }
            if (web2AppBean.getEventJson().getUserData() != null) {
                if (fbc != null) {
                    web2AppBean.getEventJson().getUserData().setFbc(fbc);
                }
                if (fbp != null) {
                    web2AppBean.getEventJson().getUserData().setFbp(fbp);
                }
            }
        }
        if (adid != null) {
            web2AppBean.setAdid(adid);
        }
        SPUtils.getInstance().put(SP_KEY_WEB_2_APP, GsonUtils.toJson(web2AppBean));
        //更新落地页数据后，保存这本书的id，方便判断这本书是通过Web2App投放来的
        saveReportBookId(bookId);
    }

    /**
     * 获取web2App数据
     */
    private Web2AppBean getWeb2App() {
        // Nothing stored yet maps to null, which callers treat as no landing data.
        String web2AppBeanJson = SPUtils.getInstance().getString(SP_KEY_WEB_2_APP, "");
        if (TextUtils.isEmpty(web2AppBeanJson)) {
            return null;
        }
        // Each call parses a new bean, so changes a send method makes to it stay out of
        // preferences unless written back.
        Web2AppBean web2AppBean = GsonUtils.fromJson(web2AppBeanJson, Web2AppBean.class);
        return web2AppBean;
    }

    /**
     * 获取保存过的bookId
     */
    private Set<String> getReportBookId() {
        // Absent key yields an empty set, which makes both book report methods return early.
        Set<String> flows = SPUtils.getInstance().getStringSet(SP_KEY_REPORT_BOOK_IDS, new HashSet<>());
        return flows;
    }

    /**
     * 保存bookId
     */
    private void saveReportBookId(String bookId) {
        Set<String> flows = SPUtils.getInstance().getStringSet(SP_KEY_REPORT_BOOK_IDS, new HashSet<>());
        if (!flows.contains(bookId)) {
            // The stored set is copied before adding, since a set returned by SharedPreferences
            // must not be changed in place.
            Set<String> set = new HashSet<>(flows);
            set.add(bookId);
            SPUtils.getInstance().put(SP_KEY_REPORT_BOOK_IDS, set);
        }
    }

    /**
     * 检测与保存落地页数据
     */
    private void saveWeb2AppJson(Web2AppBean body) {
        //持久化最新的落地页数据
        //DeepLinkProvider 存储落地url,app内使用
        DeepLinkProvider.get().setDataUrl(body.getLink());
        // Stored before the scheme check, so even a link with another scheme replaces the saved
        // bean.
        SPUtils.getInstance().put(SP_KEY_WEB_2_APP, GsonUtils.toJson(body));

        Uri uri = Uri.parse(body.getLink());
        String schemeUri = uri.getScheme();

        // Only the app's own scheme from resources or the second hard-coded scheme can carry a
        // book id; other links stop here.
        if (!Utils.getApp().getString(R.string.dranonex_scheme_info_host).equals(schemeUri) && !"novelmanga".equals(schemeUri)) {
            return;
        }
        final HashMap<String, String> queryParamMap = DeepLinkRouter.extractQueryParams(uri, uri.getQueryParameterNames());

        // The last path segment picks the route; for example a link ending in /readBook?bookId=42
        // adds "42" to the book id set.
        final String host = uri.getLastPathSegment();
        String page, bookId;
        switch (host) {
            case "readBook":
                bookId = queryParamMap.get("bookId");
                if (bookId != null) {
                    saveReportBookId(bookId);
                }
                break;
            // goToNative links count only when a page parameter is present as well as bookId.
            case "goToNative":
                page = queryParamMap.get("page");
                if (page != null) {
                    bookId = queryParamMap.get("bookId");
                    if (bookId != null) {
                        saveReportBookId(bookId);
                    }
                }
                break;
            default:
        }

    }

    /**
     * 上报meta-阅读
     */
    private void sendBookReadEvent(Web2AppBean web2AppBean, String bookId) throws Exception {
        // A 0 id means no local account, so it is fetched from the server; responseUserId also
        // gives 0 on failure, and this event is still sent with "0".
        int userId = AccountManager.getInstance().getAccountUserId();
        //1、接口获取用户信息
        if (userId == 0) {
            userId = responseUserId();
        }
        //2、构造实体类数据完成上报
        final Web2AppEventType eventType = Web2AppEventType.BOOK_READ;
        web2AppBean.setMetaEventType(eventType.getEventType());

        // All fields below and the request itself sit inside this check, so a bean without
        // eventJson sends nothing.
        if (web2AppBean.getEventJson() != null) {
            web2AppBean.getEventJson().setEventName(eventType.getEventName());
            // Seconds, not milliseconds: 1,234,567 ms becomes 1234.
            web2AppBean.getEventJson().setEventTime(System.currentTimeMillis() / 1000);
            web2AppBean.getEventJson().setEventId(getRandomEventId());
            if (web2AppBean.getEventJson().getUserData() != null) {
                web2AppBean.getEventJson().getUserData().setExternalIds(new ArrayList<>(Collections.singleton(String.valueOf(userId))));
                // externalId is read again from the account manager rather than taken from the
                // resolved userId above.
                web2AppBean.getEventJson().getUserData().setExternalId(String.valueOf(AccountManager.getInstance().getAccountUserId()));
                String email = "";
                AccountBean userInfo = AccountManager.getInstance().getAccountInfo();
                if (userInfo != null) {
                    email = userInfo.getContactEmail();
                }
                web2AppBean.getEventJson().getUserData().setEm(email);
                web2AppBean.getEventJson().getUserData().setEmails(new ArrayList<>(Collections.singleton(email)));
            }
            if (web2AppBean.getEventJson().getCustomData() != null) {
                web2AppBean.getEventJson().getCustomData().setContentName(eventType.getEventName());
                web2AppBean.getEventJson().getCustomData().setContentCategory("book");
                web2AppBean.getEventJson().getCustomData().setContentIds(new ArrayList<>(Collections.singleton(bookId)));
                web2AppBean.getEventJson().getCustomData().setStatus("finish");
            }
            // blockingFirst waits on this io thread; an error is thrown out of the action.
            final HttpResponse<Boolean> httpResponse = ApiManager.getInstance().getApiService().confirmWeb2App(web2AppBean).blockingFirst();
            // Codes 0 and 200 count as success; only then is the book marked, so a failed send can
            // be retried by a later read.
            if (httpResponse.getCode() == 0 ||
                    httpResponse.getCode() == 200) {
                //3、上报成功才能保存状态
                saveReadBookIdReportState(bookId);
            }
        }
    }

    /**
     * 上报meta-章节解锁成功
     */
    private void sendChaptersUnlockEvent(Web2AppBean web2AppBean, String bookId) throws Exception {
        int userId = AccountManager.getInstance().getAccountUserId();
        //1、构造实体类数据
        final Web2AppEventType eventType = Web2AppEventType.CHAPTERS_UNLOCK_SUCCESS;
        web2AppBean.setMetaEventType(eventType.getEventType());

        if (web2AppBean.getEventJson() != null) {
            // The class lock with the re-check means a second unlock report for the same book,
            // entering after the first succeeded and saved its state, returns without a request.
            synchronized (Web2AppProvider.class) {
                //再次从数据中获取,判断book是否上报过解锁成功
                if (isUnlockBookIdReport(bookId)) {
                    return;
                }
                if (userId == 0) {
                    userId = responseUserId();
                }
                web2AppBean.getEventJson().setEventName(eventType.getEventName());
                web2AppBean.getEventJson().setEventTime(System.currentTimeMillis() / 1000);
                // Unlike the read event, actionSource is set to app here.
                web2AppBean.getEventJson().setActionSource("app");
                web2AppBean.getEventJson().setEventId(getRandomEventId());
                if (web2AppBean.getEventJson().getUserData() != null) {
                    web2AppBean.getEventJson().getUserData().setExternalIds(new ArrayList<>(Collections.singleton(String.valueOf(userId))));
                    web2AppBean.getEventJson().getUserData().setExternalId(String.valueOf(AccountManager.getInstance().getAccountUserId()));
                    String email = "";
                    AccountBean userInfo = AccountManager.getInstance().getAccountInfo();
                    if (userInfo != null) {
                        email = userInfo.getContactEmail();
                    }
                    web2AppBean.getEventJson().getUserData().setEm(email);
                    web2AppBean.getEventJson().getUserData().setEmails(new ArrayList<>(Collections.singleton(email)));
                }
                if (web2AppBean.getEventJson().getCustomData() != null) {
                    web2AppBean.getEventJson().getCustomData().setContentName(eventType.getEventName());
                    web2AppBean.getEventJson().getCustomData().setContentCategory("book");
                    web2AppBean.getEventJson().getCustomData().setContentIds(new ArrayList<>(Collections.singleton(String.valueOf(bookId))));
                    web2AppBean.getEventJson().getCustomData().setStatus("finish");
                }
                final HttpResponse<Boolean> httpResponse = ApiManager.getInstance().getApiService().confirmWeb2App(web2AppBean).blockingFirst();
                if (httpResponse.getCode() == 0 ||
                        httpResponse.getCode() == 200) {
                    //2、上报成功才能保存状态
                    saveUnlockBookIdReportState(bookId);
                }
            }
        }
    }

    /**
     * 上报meta-注册
     */
    private void sendLeadEvent(Web2AppBean web2AppBean) throws Exception {
        int userId = AccountManager.getInstance().getAccountUserId();
        //1、接口获取用户信息
        if (userId == 0) {
            userId = responseUserId();
        }
        // Lead is never sent without a non-zero user id, and the one-time flag is left untouched
        // in that case.
        if (userId == 0) {
            return;
        }

        //2、是否已经上报过注册事件
        if (isLeadReport(true)) {
            return;
        }

        //3、上报注册
        final Web2AppEventType eventType = Web2AppEventType.LEAD;
        web2AppBean.setMetaEventType(eventType.getEventType());

        web2AppBean.getEventJson().setEventName(eventType.getEventName());
        web2AppBean.getEventJson().setEventTime(System.currentTimeMillis() / 1000);
        web2AppBean.getEventJson().setActionSource("app");
        web2AppBean.getEventJson().setEventId(getRandomEventId());
        //以userId标识用户并上报
        web2AppBean.getEventJson().getUserData().setExternalIds(Collections.singletonList(String.valueOf(userId)));
        web2AppBean.getEventJson().getUserData().setExternalId(String.valueOf(userId));
        web2AppBean.getEventJson().getUserData().setEm(AccountManager.getInstance().getAccountEmail());
        web2AppBean.getEventJson().getUserData().setEmails(Collections.singletonList(AccountManager.getInstance().getAccountEmail()));
        web2AppBean.getEventJson().getCustomData().setContentName("register");
        web2AppBean.getEventJson().getCustomData().setContentCategory("user");
        // contentIds carries the user id, not a book id.
        web2AppBean.getEventJson().getCustomData().setContentIds(Collections.singletonList(String.valueOf(userId)));
        web2AppBean.getEventJson().getCustomData().setStatus("finish");

        final HttpResponse<Boolean> httpResponse = ApiManager.getInstance().getApiService().confirmWeb2App(web2AppBean).blockingFirst();
        if (httpResponse.getCode() == 0 ||
                httpResponse.getCode() == 200) {
            //上报结果不做处理
        }
    }

    /**
     * 上报meta-购买
     */
    private void sendPurchaseEvent(Web2AppBean web2AppBean, String orderId, String totalPrice, String coins, String chapterId) throws Exception {
        int userId = AccountManager.getInstance().getAccountUserId();
        //1、接口获取用户信息
        if (userId == 0) {
            userId = responseUserId();
        }

        //2、上报购买事件
        final Web2AppEventType eventType = Web2AppEventType.PURCHASE;
        web2AppBean.setMetaEventType(eventType.getEventType());

        web2AppBean.getEventJson().setEventName(eventType.getEventName());
        web2AppBean.getEventJson().setEventTime(System.currentTimeMillis() / 1000);
        web2AppBean.getEventJson().setActionSource("app");

        web2AppBean.getEventJson().setEventId(getRandomEventId());
        web2AppBean.getEventJson().getUserData().setExternalIds(Collections.singletonList(String.valueOf(userId)));
        web2AppBean.getEventJson().getUserData().setExternalId(String.valueOf(userId));
        web2AppBean.getEventJson().getUserData().setEm(AccountManager.getInstance().getAccountEmail());
        web2AppBean.getEventJson().getUserData().setEmails(Collections.singletonList(AccountManager.getInstance().getAccountEmail()));
        // contentName carries the chapter id and contentIds the user id.
        web2AppBean.getEventJson().getCustomData().setContentName(chapterId);
        web2AppBean.getEventJson().getCustomData().setContentIds(Collections.singletonList(String.valueOf(userId)));
        web2AppBean.getEventJson().getCustomData().setContentType("product");
        web2AppBean.getEventJson().getCustomData().setCurrency("USD");
        // value is the price string exactly as passed in, tagged with USD.
        web2AppBean.getEventJson().getCustomData().setValue(totalPrice);
        web2AppBean.getEventJson().getCustomData().setContentCategory("book");
        web2AppBean.getEventJson().getCustomData().setOrderId(orderId);
        web2AppBean.getEventJson().getCustomData().setNumItems(1);
        web2AppBean.getEventJson().getCustomData().setStatus("finish");
        // A single ContentsItem built from 1, "book", the price string and the coins string.
        web2AppBean.getEventJson().getCustomData().setContents(Collections.singletonList(new ContentsItem(1, "book", totalPrice, coins)));

        final HttpResponse<Boolean> httpResponse = ApiManager.getInstance().getApiService().confirmWeb2App(web2AppBean).blockingFirst();
        if (httpResponse.getCode() == 0 ||
                httpResponse.getCode() == 200) {
            //上报结果不做处理
        }
    }

    /**
     * 接口获取用户信息并保存,失败返回0
     */
    private int responseUserId() {
        final HttpResponse<AccountBean> httpResponse = ApiManager.getInstance().getApiService().getAccountInfo().blockingFirst();
        // Any code other than 0 or 200 yields 0, which callers read as no user.
        if (httpResponse.getCode() != 0 && httpResponse.getCode() != 200) {
            return 0;
        }
        // The fetched account is saved locally before its id is returned.
        SpUtils.saveAccountInfo(httpResponse.getData());
        return httpResponse.getData().getUserId();
    }

    private void saveReadBookIdReportState(String bookId) {
        LogUtils.d(TAG, "saveReadBookIdReportState: 保存当前id上报状态 bookId = " + bookId);
        // Same copy-then-put as saveReportBookId: the stored set is not changed in place.
        Set<String> bookIds = SPUtils.getInstance().getStringSet(SP_KEY_REPORT_READ_BOOK_ID, new HashSet<>());
        Set<String> newBookIds = new HashSet<>();
        newBookIds.addAll(bookIds);
        newBookIds.add(bookId);
        SPUtils.getInstance().put(SP_KEY_REPORT_READ_BOOK_ID, newBookIds);
    }

    private void saveUnlockBookIdReportState(String bookId) {
        // Same copy-then-put pattern as the read state, under the unlock key.
        LogUtils.d(TAG, "saveUnlockBookIdReportState: 保存当前id上报状态 $bookId");
        Set<String> bookIds = SPUtils.getInstance().getStringSet(SP_KEY_REPORT_UNLOCK_BOOK_ID, new HashSet<>());
        Set<String> newBookIds = new HashSet<>();
        newBookIds.addAll(bookIds);
        newBookIds.add(bookId);
        SPUtils.getInstance().put(SP_KEY_REPORT_UNLOCK_BOOK_ID, newBookIds);
    }

    private Boolean isReadBookIdReport(String bookId) {
        Boolean isReported = false;
        LogUtils.d(TAG, "isReadBookIdReport: " + bookId);
        // Only a success recorded under the read key counts; unlock reports are tracked
        // separately.
        Set<String> set = SPUtils.getInstance().getStringSet(SP_KEY_REPORT_READ_BOOK_ID, new HashSet<>());
        if (set.contains(bookId)) {
            isReported = true;
        }
        return isReported;
    }

    private Boolean isUnlockBookIdReport(String bookId) {
        Boolean isReported = false;
        LogUtils.d(TAG, "isUnlockBookIdReport: bookId = " + bookId);
        Set<String> set = SPUtils.getInstance().getStringSet(SP_KEY_REPORT_UNLOCK_BOOK_ID, new HashSet<>());
        if (set.contains(bookId)) {
            isReported = true;
        }
        return isReported;
    }

    /**
     * Returns the flag's previous value; with isReport true it also sets it. The first call with
     * true returns false and stores true; every later call returns true.
     */
    private Boolean isLeadReport(boolean isReport) {
        Boolean isReported = false;
        boolean hasReport = SPUtils.getInstance().getBoolean(SP_KEY_LEAD_SINGLE_REPORT, false);
        if (hasReport) {
            isReported = true;
        }
        if (isReport) {
            SPUtils.getInstance().put(SP_KEY_LEAD_SINGLE_REPORT, true);
        }
        return isReported;
    }

    private Boolean checkClipboard() {
        try {
            Boolean isHadTestInfoInClipboard = false;
            String clipContent = getClipboardContent();
            if (TextUtils.isEmpty(clipContent)) {
                return isHadTestInfoInClipboard;
            }
            // The clipboard text is read as hex and decrypted with AES/CBC/PKCS5Padding, using the
            // same fixed key and IV as uuidEncrypt; ordinary text fails here, lands in the catch
            // and returns false.
            byte[] aesDecodeBytes = EncryptUtils.decryptHexStringAES(clipContent, "AES_KEY_16_BYTES".getBytes("UTF-8"), "AES/CBC/PKCS5Padding", "AES_IV_16_BYTES_".getBytes("UTF-8"));
            String json = ConvertUtils.bytes2String(aesDecodeBytes);
            Web2AppBean clipboardBean = GsonUtils.fromJson(json, Web2AppBean.class);
            if (clipboardBean == null) {
                return isHadTestInfoInClipboard;
            } else {
                // From here on every normal return gives true, whether or not anything was stored.
                isHadTestInfoInClipboard = true;
                //获取历史数据的webApp
                final Web2AppBean web2AppBean = getWeb2App();
                //历史没有数据，保存当前web2App数据，不做上报。当前数据在下次进入阅读或解锁时才使用
                if (web2AppBean == null) {
                    // First landing data is stored whole and no event is sent.
                    saveWeb2AppJson(clipboardBean);
                } else {
                    final String clipboardLink = clipboardBean.getLink();
                    final Uri uri = Uri.parse(clipboardLink);
                    final String schemeUri = uri.getScheme();
                    //如果当前剪切板数据为普通数据,则返回true
                    if ((!Utils.getApp().getString(R.string.dranonex_scheme_info_host).equals(schemeUri) && !"novelmanga".equals(schemeUri))) {
                        return isHadTestInfoInClipboard;
                    }
                    final HashMap<String, String> queryParamMap = DeepLinkRouter.extractQueryParams(uri, uri.getQueryParameterNames());


                    // Same route matching as saveWeb2AppJson; bookId keeps its initial value when
                    // neither route matches.
                    String host = uri.getLastPathSegment();
                    String page, bookId = "";
                    switch (host) {
                        case "readBook":
                            bookId = queryParamMap.get("bookId");
                            break;
                        case "goToNative":
                            page = queryParamMap.get("page");
                            if (page != null) {
                                bookId = queryParamMap.get("bookId");
                            }
                            break;
                        default:
                    }
                    Set<String> flows = getReportBookId();

                    //当前bookId已经保存过,不再重复保存
                    if (flows.contains(bookId)) {
                        return isHadTestInfoInClipboard;
                    }

                    // A new book id updates the deep link target and merges the clipboard's source
                    // url, fbc, fbp and adid into the stored bean; updateWeb2App also adds the id
                    // to the set. A clipboard bean without eventJson or user data throws here and
                    // the catch returns false.
                    DeepLinkProvider.get().setDataUrl(clipboardBean.getLink());
                    get().updateWeb2App(bookId, clipboardBean.getEventJson().getEventSourceUrl(),
                            clipboardBean.getEventJson().getUserData().getFbc(), clipboardBean.getEventJson().getUserData().getFbp(), clipboardBean.getAdid());
                }
                return isHadTestInfoInClipboard;
            }
        } catch (Exception e) {
            // Any failure in reading, decrypting or parsing counts as no clipboard data, so init
            // goes on to the lead check and lookup.
            return false;
        }
    }

    private String getClipboardContent() {
        ClipboardManager cmb = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData cd = cmb.getPrimaryClip();
        // Only the first clip item is used, coerced to text; no clip gives an empty string.
        if (cd != null && cd.getItemCount() > 0) {
            CharSequence charSequence = cd.getItemAt(0).coerceToText(Utils.getApp());
            if (charSequence != null) {
                return charSequence.toString();
            }
        }
        return "";
    }

    private String uuidEncrypt(String uuid) {
        try {
            // Encrypts with the same mode, key and IV that checkClipboard decrypts with, then
            // lowercases the hex; an encoding failure yields an empty string.
            return EncryptUtils.encryptAES2HexString(uuid.getBytes("UTF-8"), "AES_KEY_16_BYTES".getBytes("UTF-8"), "AES/CBC/PKCS5Padding", "AES_IV_16_BYTES_".getBytes("UTF-8")).toLowerCase();
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * 根据时间戳拼接uuid
     */
    private String getRandomEventId() {
        StringBuilder stringBuilder = new StringBuilder();
        String stringTime = String.valueOf(System.currentTimeMillis());
        String standardString = "xxxxxxxx-xxxx-4xxx-xxxx-xxxxxxxxxxxx";
        String choseString = "abcdefghijklmnopqrstuvwxyz0123456789";
        // The loop stops one short of the template length, so the id has 35 characters and leaves
        // out the template's last character.
        for (int i = 0; i < standardString.length() - 1; i++) {
            String indexString = String.valueOf(standardString.charAt(i));
            // Each x whose index falls within the millisecond string becomes the character at that
            // digit's index, e.g. digit 3 gives 'd'; later x positions are random. Hyphens and the
            // 4 are copied, so the timestamp digit at index 8 is not used.
            if (indexString.equals("x")) {
                if (i > stringTime.length() - 1) {
                    // nextInt(35) gives an index 0 to 34, so only the first 35 characters of the
                    // choice string can appear.
                    int position = new Random().nextInt(choseString.length() - 1);
                    indexString = String.valueOf(choseString.charAt(position));
                } else {
                    indexString = String.valueOf(choseString.charAt(Integer.parseInt(String.valueOf((stringTime.charAt(i))))));
                }
            }
            stringBuilder.append(indexString);
        }
        return stringBuilder.toString();
    }

    private String getScreenDensity() {
        // Pattern ".00" keeps two decimals without forcing a leading zero and uses the default
        // locale's separator: 2.0 gives "2.00", 0.75 gives ".75".
        final DecimalFormat mDecimalFormat = new DecimalFormat(".00");
        return mDecimalFormat.format(ScreenUtils.getScreenDensity());
    }

    /**
     * 获取落地页信息数据,结束后回调监听
     */
    private void fetchWeb2AppInfo() throws Exception {
        try {
            // The data of this first response is used as the ip value in both device strings.
            final HttpResponse<String> httpResponse = ApiManager.getInstance().getApiService().getCommonString().blockingFirst();
            if (httpResponse.getCode() == 0 ||
                    httpResponse.getCode() == 200) {
                final String ip = httpResponse.getData();
                final String deviceModel = DeviceUtils.getModel();
                final String devicePixelRadio = getScreenDensity();
                // Upper-cased language code, e.g. "en" becomes "EN".
                final String language = Locale.getDefault().getLanguage().toUpperCase();//语言国际化标准,大写
                final String osVersion = "Android " + DeviceUtils.getSDKVersionName(); //系统版本（格式：<os>版本号）
                // Two device strings in query form, the second identical except that it drops
                // deviceModel, e.g. deviceModel=X&devicePixelRadio=2.00&ip=...; both are encrypted
                // and sent in one lookup.
                final String eventSourceUrl = "deviceModel=" + deviceModel + "&devicePixelRadio=" + devicePixelRadio + "&ip=" + ip + "&language=" + language + "&osVersion=" + osVersion;
                final String eventSourceUrltempl = "devicePixelRadio=" + devicePixelRadio + "&ip=" + ip + "&language=" + language + "&osVersion=" + osVersion;
                //加密字符串
                final String uuid1 = uuidEncrypt(eventSourceUrl);
                final String uuid2 = uuidEncrypt(eventSourceUrltempl);
                //通过加密后的uuid查询web2App数据
                final HttpResponse<Web2AppBean> web2AppBeanHttpResponse = ApiManager.getInstance().getApiService().
                        getWeb2AppInfo(new Web2AppUuid(Arrays.asList(uuid1, uuid2))).blockingFirst();
                if (web2AppBeanHttpResponse.getCode() == 0 ||
                        web2AppBeanHttpResponse.getCode() == 200) {
                    final Web2AppBean body = web2AppBeanHttpResponse.getData();
                    // Only a bean with eventJson is stored; a null data body throws here and is
                    // swallowed by the catch.
                    if (body.getEventJson() != null) {
                        //本地保存Web2App数据
                        saveWeb2AppJson(body);
                    }
                }
            }
        } catch (Exception e) {
            //获取失败时忽略,仍然回调结束
        } finally {
            // The finally block runs onFinish after every outcome of the lookup, including a
            // failed first call or a thrown error.
            if (mListener != null) {
                mListener.onFinish();
            }
        }
    }

}
