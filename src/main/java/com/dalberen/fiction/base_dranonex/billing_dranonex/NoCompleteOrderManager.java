/*
 * Keeps purchases that are not yet completed under key NO_COMPLETE_ORDER as the Gson JSON of a
 * NoPayOrdersBeans. startCheckBilling appends an entry, payComplete removes the first entry whose
 * order id matches, and getNotCheckedBillingList reads the list back. Each change reads, edits and
 * rewrites the whole stored value.
 */
package com.dalberen.fiction.base_dranonex.billing_dranonex;

import com.blankj.utilcode.util.GsonUtils;
import com.zalratec.app.base.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class NoCompleteOrderManager {

    private static final String NO_COMPLETE_ORDER = "not_completed_order";

    /**
     * The constructor already sets the order id and purchase data; the setters repeat them and add
     * the product id. Returns null if anything throws.
     */
    private static NoPayOrdersBeans.NoPayOrdersBean buildParOrder(String orderId, String purchaseToken, String productId) {
        try {
            NoPayOrdersBeans.NoPayOrdersBean noPayOrdersBean = new NoPayOrdersBeans.NoPayOrdersBean(orderId, purchaseToken);
            noPayOrdersBean.setOrderId(orderId);
            noPayOrdersBean.setPurchaseData(purchaseToken);
            noPayOrdersBean.setProductId(productId);
            return noPayOrdersBean;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when nothing is stored or when parsing throws. The string is parsed once for
     * the message and again for the result.
     */
    public static NoPayOrdersBeans getNotCheckedBillingList() {
        try {
            String noComleteOrder = SpUtils.getString(NO_COMPLETE_ORDER, null);
            if (noComleteOrder == null) {
                return null;
            }
            String msg = "读取订单:" + GsonUtils.fromJson(noComleteOrder, NoPayOrdersBeans.class);
            return GsonUtils.fromJson(noComleteOrder, NoPayOrdersBeans.class);
        } catch (Exception e) {
            String msg1="订单本地缓存异常："+e.toString();
            return null;
        }
    }


    /**
     * orderId must not be null, since equals is called on it. Only the first match is removed, so
     * duplicate entries stay, and nothing is written when there is no match.
     */
    public static void payComplete(String orderId) {
        NoPayOrdersBeans notCheckedBillingList = getNotCheckedBillingList();
        if (notCheckedBillingList != null) {
            for (NoPayOrdersBeans.NoPayOrdersBean noPayOrdersBean : notCheckedBillingList.getNoPayOrdersBeanList()) {
                if (orderId.equals(noPayOrdersBean.getOrderId())) {
                    // Removing inside the for-each is followed at once by return, so the iterator
                    // never advances after the list has changed.
                    notCheckedBillingList.getNoPayOrdersBeanList().remove(noPayOrdersBean);
                    String msg = "删除对应本地订单: " + orderId;
                    SpUtils.put(NO_COMPLETE_ORDER,
                            GsonUtils.toJson(notCheckedBillingList));
                    return;
                }
            }
        } else {
            String msg = "没有找到对应本地订单: " + orderId;
        }
    }

    public static void startCheckBilling(String orderId,
                                         String purchaseDataa, String productId) {
        // Any null argument makes the call a no-op; an order added twice is stored twice, since
        // duplicates are not checked.
        if (orderId == null || purchaseDataa == null || productId == null) {
            return;
        }
        try {
            NoPayOrdersBeans.NoPayOrdersBean parOrder = buildParOrder(orderId, purchaseDataa, productId);
            NoPayOrdersBeans notCheckedBillingList = getNotCheckedBillingList();
            if (notCheckedBillingList == null) {
                List<NoPayOrdersBeans.NoPayOrdersBean> noPayOrdersBeanList = new ArrayList<>();
                noPayOrdersBeanList.add(parOrder);
                notCheckedBillingList = new NoPayOrdersBeans(noPayOrdersBeanList);
            } else {
                // The stored object can have a null list, for example from JSON without that
                // field, so a new list is made for it.
                if (notCheckedBillingList.getNoPayOrdersBeanList() != null) {
                    notCheckedBillingList.getNoPayOrdersBeanList().add(parOrder);
                } else {
                    List<NoPayOrdersBeans.NoPayOrdersBean> noPayOrdersBeanList = new ArrayList<>();
                    noPayOrdersBeanList.add(parOrder);
                    notCheckedBillingList.setNoPayOrdersBeanList(noPayOrdersBeanList);
                }
            }
            SpUtils.put(NO_COMPLETE_ORDER, GsonUtils.toJson(notCheckedBillingList));
            String msg = "存入订单:" +
                    GsonUtils.toJson(notCheckedBillingList);
        } catch (Exception e) {
            String msg1="订单本地缓存异常："+e.toString();
        }
    }
}
