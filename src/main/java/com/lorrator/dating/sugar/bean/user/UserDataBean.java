/*
 * Holds only an answer's int code, read through getCode.
 */
package com.lorrator.dating.sugar.bean.user;

public class UserDataBean {
    private int code;

    public int getCode() {
        return code;
    }
}
