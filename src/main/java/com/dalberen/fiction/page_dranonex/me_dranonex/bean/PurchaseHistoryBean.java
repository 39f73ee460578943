package com.dalberen.fiction.page_dranonex.me_dranonex.bean;

import com.dalberen.fiction.base_dranonex.beans_dranonex.ViewBean;

/**
 * One bought membership plan; times are epoch milliseconds.
 */
public class PurchaseHistoryBean implements ViewBean {
    private String name;
    private String price;
    private String orderNo;
    private int payType;
    private long buyTime;
    private long effectiveTime;
    private long expireTime;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPayType() {
        return payType;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
