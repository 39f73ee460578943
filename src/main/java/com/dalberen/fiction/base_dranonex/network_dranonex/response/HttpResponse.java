package com.dalberen.fiction.base_dranonex.network_dranonex.response;

import com.dalberen.fiction.base_dranonex.network_dranonex.exception.ApiException;

/**
 * The envelope of every backend reply: a code (0 or 200 means success), a message and the payload.
 */
public class HttpResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /** A refusal (a code other than 0 or 200) without payload raises the server's msg instead of null. */
    public T getData() {
        if (data == null && code != 0 && code != 200) throw new ApiException(code, msg);
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
