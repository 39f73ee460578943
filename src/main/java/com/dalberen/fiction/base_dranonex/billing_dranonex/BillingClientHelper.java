/*
 * Wraps a Play Billing BillingClient in a process-wide singleton. init builds the client and
 * connects to the billing service, and a successful setup calls getSkuList. getSkuList fetches
 * product ids from the server, applySkuTypes splits them into subscription and in-app sets, and
 * querySku asks the library for their details, which cacheSkuDetails keeps. Purchase updates from
 * the library go to the listener last passed to init. Purchase data waiting for the server is
 * stored as a JSON map from order id to data under BILLING_ORDER_INFO_KEY, and a background task
 * passes every stored entry to syncPayInfoToServer every five seconds.
 */
package com.dalberen.fiction.base_dranonex.billing_dranonex;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.base_dranonex.network_dranonex.response.HttpResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import com.blankj.utilcode.util.GsonUtils;
import app.api.ApiManager;
import com.zalratec.app.base.network.scheduler.SchedulerProvider;
import com.zalratec.app.base.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BillingClientHelper {
    /**
     * Captures the full generic type HashMap<String, String> so Gson can rebuild the stored order
     * map with its type arguments instead of a raw map.
     */
    public static final TypeToken<HashMap<String, String>> TYPE_TOKEN = new TypeToken<HashMap<String, String>>(){};
    /**
     * Storage key for the JSON map from order id to purchase data that savePurchaseToken edits and
     * autoSyncUnsavedPurchaseData reads.
     */
    private static final String BILLING_ORDER_INFO_KEY = "billing_order_list";
    private static final String TAG = "BillingClientHelper";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile BillingClientHelper instance;
    /**
     * Maps the ids given to saveOrderId to order ids; getOrderId and removeOrderId match keys by
     * prefix in either direction, not by equality.
     */
    public volatile Map<String, String> orderIdMap = new ConcurrentHashMap<>();
    /**
     * Both product sets stay null until the first code-0 response reaches applySkuTypes, which is
     * why querySku checks for null.
     */
    private Set<String> subsSkuSet;
    private Set<String> inAppSkuSet;
    private BillingClient billingClient;
    private PurchasesUpdatedListener purchasesUpdatedListener;
    /**
     * Counts reconnect attempts after disconnects; onBillingSetupFinished resets it to 0.
     */
    private volatile AtomicInteger connectTime = new AtomicInteger(0);
    /**
     * Keyed by the SKU string, so a repeated query overwrites older details for the same product.
     */
    private Map<String, SkuDetails> skuDetailsMap =  new HashMap<>(8);
    public Gson gson = new Gson();


    /**
     * Starts the resubmission task 5 seconds after the singleton is created and then every 5
     * seconds on its own thread; no reference to the executor is kept, so nothing here can stop
     * it.
     */
    private BillingClientHelper() {
        Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(
                this::autoSyncUnsavedPurchaseData,
                5,
                5,
                TimeUnit.SECONDS
        );
    }

    /**
     * Runs only on response code 0 and builds both sets anew, so products the server no longer
     * lists drop out. Example: entries {A, supportSubs true} and {B, false} give subsSkuSet {A}
     * and inAppSkuSet {B}, then querySku runs one query for each type.
     */
    private void applySkuTypes(HttpResponse baseResponse) throws Exception {
        if (baseResponse.getCode() == 0) {
            List<SkuTypeBean> data = (List<SkuTypeBean>) baseResponse.getData();
            inAppSkuSet = new HashSet<>(8);
            subsSkuSet = new HashSet<>(8);
            for (SkuTypeBean skuTypeBean : data) {
                if (skuTypeBean.isSupportSubs()) {
                    subsSkuSet.add(skuTypeBean.getProductId());
                } else {
                    inAppSkuSet.add(skuTypeBean.getProductId());
                }
            }
            querySku();
        }
    }

    /**
     * An empty store yields "{}" and so an empty map, which skips the loop. Every exception is
     * caught because a periodic task that throws is not run again by the scheduled executor.
     */
    private void autoSyncUnsavedPurchaseData() {
        try {
            HashMap<String, String> savedPurchaseInfo;
            savedPurchaseInfo = gson.fromJson(
                    SpUtils.getString(Utils.getApp(), BILLING_ORDER_INFO_KEY, "{}"),
                    TYPE_TOKEN.getType()
            );

            if (savedPurchaseInfo != null && !savedPurchaseInfo.isEmpty()) {
                for (Map.Entry<String, String> entry : savedPurchaseInfo.entrySet()) {
                    syncPayInfoToServer(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("auto sync unsaved purchase data error!");
        }
    }

    private void notifyPurchasesUpdated(BillingResult billingResult,
                                        List<Purchase> purchases) {
        // Skips forwarding when init was given a null listener.
        if (purchasesUpdatedListener != null) {
            purchasesUpdatedListener.onPurchasesUpdated(billingResult, purchases);
        }
    }

    private void cacheSkuDetails(BillingResult billingResult, List<SkuDetails> list) {
        // Caches only when the billing library reports response code 0 (OK).
        if (billingResult.getResponseCode() == 0) {
            for (SkuDetails skuDetail : list) {
                skuDetailsMap.put(skuDetail.getSku(), skuDetail);
            }
        }
    }

    /**
     * The first call builds the instance and so also starts the five-second sync schedule.
     */
    public static BillingClientHelper getInstance() {
        if (instance == null) {
            synchronized (BillingClientHelper.class) {
                if (instance == null) {
                    instance = new BillingClientHelper();
                }
            }
        }
        return instance;
    }

    private void onAutoSaveResponse(String orderId, String value, JsonObject params,
                                    HttpResponse baseResponse) throws Exception {
        // On code 0, calls savePurchaseToken in remove mode, which deletes the entry for orderId
        // if it is still stored.
        if (baseResponse.getCode() == 0) {
            savePurchaseToken(orderId, value, true);
            System.out.println("auto saved purchaseData: " + params.toString());
        }
    }

    /**
     * Product types go in separate requests because a SkuDetailsParams carries a single type;
     * empty or unloaded sets are skipped.
     */
    private void querySku() {
        if (subsSkuSet != null && subsSkuSet.size() > 0) {
            querySku(new ArrayList<>(subsSkuSet), "subs");
        }
        if (inAppSkuSet != null && inAppSkuSet.size() > 0) {
            querySku(new ArrayList<>(inAppSkuSet), "inapp");
        }
    }

    public void clear() {
        orderIdMap.clear();
    }

    /**
     * Returns the value of the first key that is a prefix of chapterId, or has chapterId as its
     * prefix: a key "12" matches both "123" and "1". The map has no fixed order, so when several
     * keys match, which value comes back is not fixed. Returns null when nothing matches.
     */
    public String getOrderId(String chapterId) {
        for (String key : orderIdMap.keySet()) {
            if (key.startsWith(chapterId) || chapterId.startsWith(key)) {
                return orderIdMap.get(key);
            }
        }
        return null;
    }

    public Map<String, SkuDetails> getSkuDetails() {
        System.out.println("total sku details: " + gson.toJson(skuDetailsMap));
        // Returns the live map, not a copy.
        return skuDetailsMap;
    }

    /**
     * The reply is handled on the scheduler from SchedulerProvider.io() and passed to
     * applySkuTypes; errors are only printed.
     */
    public void getSkuList() {
        ApiManager.getInstance().getApiService()
                .getSkuTypes(2)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(this::applySkuTypes, Throwable::printStackTrace);
    }

    public BillingClient init(Context context,
                                 PurchasesUpdatedListener purchasesUpdatedListener) {
        // The listener is replaced on every call, even when the client already exists; for a
        // client that already exists the context argument is not used.
        this.purchasesUpdatedListener = purchasesUpdatedListener;
        if (billingClient != null) {
            return billingClient;
        }
        BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                try {
                    // addAndGet returns 1 to 4 on the first four disconnects in a row, which
                    // reconnect; the fifth returns without reconnecting.
                    if (connectTime.addAndGet(1) >= 5) {
                        return;
                    }
                    billingClient.startConnection(this);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                String msg = "初始化链接成功 连接返回code————————>" + billingResult.getResponseCode() + " msg: " + billingResult.getDebugMessage();
                try {
                // Only an OK setup loads product ids; any finished setup then resets the retry
                // counter.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            getSkuList();
                }
                connectTime.set(0);
                }catch (Exception e){
                e.printStackTrace();
            }

            }
        };
        BillingClient.Builder builder = BillingClient.newBuilder(context).enablePendingPurchases()
                .setListener((billingResult, purchases) -> notifyPurchasesUpdated(billingResult, purchases));
        billingClient = builder.build();
        try {
            billingClient.startConnection(billingClientStateListener);
        }catch (Exception e){
            e.printStackTrace();
        }

        return billingClient;
    }

    /**
     * Needs init to have run first, since it uses billingClient. Only subscriptions are queried,
     * and the callback gets true when at least one returned purchase is auto-renewing, or false
     * when there are none.
     */
    public void queryPurchasesState(GooglePayManager.GooglePayCallback payCallback) {
        QueryPurchasesParams.Builder paramsBuilder = QueryPurchasesParams.newBuilder();
        paramsBuilder.setProductType("subs");
        QueryPurchasesParams params = paramsBuilder.build();
        billingClient.queryPurchasesAsync(params, (billingResult, purchases) -> {
            boolean check=false;
            for (Purchase purchase : purchases) {
                String jsonStr = GsonUtils.toJson(purchase);
                String msg = "queryPurchasesState: " + jsonStr;
                String msg1 = "queryPurchasesState: 是否自动续订 " + purchase.isAutoRenewing();
                if(purchase.isAutoRenewing()){
                    check=purchase.isAutoRenewing();
                }
            }
            payCallback.onHaveAutoRenewing(check);
        });
    }

    public void removeOrderId(String cid) {
        // Uses the same two-way prefix rule as getOrderId and removes at most one entry; the
        // ConcurrentHashMap iterator tolerates the removal made through the map.
        Iterator<Map.Entry<String, String>> iterator = orderIdMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> it = iterator.next();
            if (it.getKey().startsWith(cid) || cid.startsWith(it.getKey())) {
                orderIdMap.remove(it.getKey());
                break;
            }
        }
    }

    public void saveOrderId(String cid, String orderId) {
        orderIdMap.put(cid, orderId);
    }

    /**
     * operator true removes orderId and false adds it. Absent plus true, or present plus false,
     * returns before writing, so existing data is never replaced. Every path returns true. The
     * whole map is read from and written back to storage on each call.
     */
    public boolean savePurchaseToken(String orderId, String data, boolean operator) {
        Map<String, String> map;
        map = gson.fromJson(
                SpUtils.getString(Utils.getApp(), BILLING_ORDER_INFO_KEY, "{}"),
                TYPE_TOKEN.getType()
        );
        if (map.get(orderId) == null) {
            if (operator) {
                return true;
            } else {
                map.put(orderId, data);
            }
        } else {
            if (!operator) {
                return true;
            } else {
                map.remove(orderId);
            }
        }
        String mapStr = gson.toJson(map);
        SpUtils.put(Utils.getApp(), BILLING_ORDER_INFO_KEY, mapStr);
        System.out.println("save purchase data: " + mapStr);
        return true;
    }

    public void syncPayInfoToServer(String orderId, String data) {
        JsonObject body = new JsonObject();
        body.addProperty("orderId", orderId);
        body.addProperty("purchaseData", data);
        // Deletes the stored entry for orderId before the request is sent; the "{}" value is
        // ignored on the remove path.
        savePurchaseToken(orderId, "{}", true);
        // The outcome is only seen in onAutoSaveResponse or in the printed error.
        ApiManager.getInstance().getApiService()
                .submitOrderInfo(body)
                .compose(SchedulerProvider.getInstance().io())
                .subscribe(response -> onAutoSaveResponse(orderId, data, body, response),
                        e -> System.out.println("auto save purchaseData error! " + body.toString() + " e: " + e)
                );
    }

    /**
     * skuType is "subs" or "inapp"; results go to cacheSkuDetails. This is reached only after an
     * OK setup, so billingClient is set.
     */
    private void querySku(List<String> skuList,
                           String skuType) {
        String msg = "开始查询sku list: " + skuList;
        SkuDetailsParams.Builder params =
                SkuDetailsParams.newBuilder()
                        .setSkusList(skuList)
                        .setType(skuType);
        billingClient.querySkuDetailsAsync(params.build(), this::cacheSkuDetails);
    }
}
