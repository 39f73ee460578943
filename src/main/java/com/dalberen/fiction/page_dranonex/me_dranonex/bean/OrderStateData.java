package com.dalberen.fiction.page_dranonex.me_dranonex.bean;

/**
 * Reply of the order-state query, without the usual wrapper. data: "1" pending, "2" paid,
 * "3" failed, "-1" abnormal.
 */
public class OrderStateData {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
