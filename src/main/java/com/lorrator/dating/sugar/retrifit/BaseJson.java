package com.lorrator.dating.sugar.retrifit;

/**
 * The server's envelope: code 0 is success, msg a message, data the payload.
 */
public class BaseJson<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
