// Stand-in for the IM SDK wrapper's user info (com.lgh.jiguang.info): just the user name.
package com.lgh.jiguang.info;

public class IMUserInfo {
    private final String userName;

    public IMUserInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
