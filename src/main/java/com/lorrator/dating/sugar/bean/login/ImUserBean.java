/*
 * Collects a new chat account's fields through setters only. There are no getters, so other code
 * cannot read a value back directly once it is set.
 */
package com.lorrator.dating.sugar.bean.login;

/**
 * A chat account, as registered for a new user.
 */
public class ImUserBean {
    private String address;
    private String avatar;
    private String birthday;
    /**
     * ExtrasEntity declares no fields, so any instance set here holds no data.
     */
    private ExtrasEntity extras;
    /**
     * gender is the only int here; every other personal field is a string.
     */
    private int gender;
    private String nickname;
    private String password;
    private String region;
    private String signature;
    private String username;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setExtras(ExtrasEntity extras) {
        this.extras = extras;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public static class ExtrasEntity {
    }
}
