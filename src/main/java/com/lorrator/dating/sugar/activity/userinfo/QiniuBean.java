package com.lorrator.dating.sugar.activity.userinfo;

/**
 * Answer of the upload-token request: data is the token.
 */
public class QiniuBean {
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
