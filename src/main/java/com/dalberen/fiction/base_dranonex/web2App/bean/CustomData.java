/*
 * Collects the event-specific details for an EventBean: names, category, type, currency, value,
 * order id, status, a count and the goods entries as ContentsItem objects. Each setter stores the
 * given reference as is, so a list handed in stays shared with the caller. toString includes the
 * list and each ContentsItem's own text.
 */
package com.dalberen.fiction.base_dranonex.web2App.bean;

import java.util.Collections;
import java.util.List;

public  class CustomData {
    private String contentCategory = "";

    //    商品名称
    private String contentName = "";

    /**
     * Starts as the shared immutable empty list, so adding to what getContentIds returns before
     * setContentIds is called throws UnsupportedOperationException.
     */
    private List<String> contentIds = Collections.emptyList();

    private String contentType = "";

    private String currency = "";

    private String value = "";
    private String orderId = "";
    // 上报数量
    private int numItems = 1;
    private String status = "";

    /**
     * Unlike the other fields this has no default, so getContents returns null and toString prints
     * contents=null until setContents is called.
     */
    private List<ContentsItem> contents;

    public String getContentCategory() {
        return contentCategory;
    }

    public List<String> getContentIds() {
        return contentIds;
    }

    public String getContentName() {
        return contentName;
    }

    public String getContentType() {
        return contentType;
    }

    public List<ContentsItem> getContents() {
        return contents;
    }

    public String getCurrency() {
        return currency;
    }

    public int getNumItems() {
        return numItems;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }

    public void setContentCategory(String contentCategory) {
        this.contentCategory = contentCategory;
    }

    public void setContentIds(List<String> contentIds) {
        this.contentIds = contentIds;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContents(List<ContentsItem> contents) {
        this.contents = contents;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setNumItems(int numItems) {
        this.numItems = numItems;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // numItems is wrapped in single quotes here even though it is an int, so the text shows
        // numItems='1' for the default.
        return "CustomData{" +
                "contentCategory='" + contentCategory + '\'' +
                ", contentName='" + contentName + '\'' +
                ", contentIds=" + contentIds +
                ", contents=" + contents +
                ", contentType='" + contentType + '\'' +
                ", currency='" + currency + '\'' +
                ", value='" + value + '\'' +
                ", orderId='" + orderId + '\'' +
                ", numItems='" + numItems + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
