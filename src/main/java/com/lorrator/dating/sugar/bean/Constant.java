package com.lorrator.dating.sugar.bean;

public class Constant {
    /**
     * SPUtils key of the session token.
     */
    public static final String TOKEN = "token";
}
