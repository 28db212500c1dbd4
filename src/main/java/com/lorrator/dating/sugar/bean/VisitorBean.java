/*
 * Holds one visitor or liker row behind getters only. With no setters, each field keeps its Java
 * default until it is filled from outside.
 */
package com.lorrator.dating.sugar.bean;

/**
 * A visitor, or a user who liked me: totalNum visits, sortTime the last one.
 */
public class VisitorBean {
    private int userId;
    private String imgUrl;
    private String nickName;
    private int isSugar;
    private int gender;
    private String city;
    private String age;
    /**
     * With a single visit, totalNum is 1 and sortTime is the time of that one visit.
     */
    private int totalNum;
    private int isNew;
    /**
     * memberLevel is a string here, while MainUserListBean and LoginBean keep it as an int, so it
     * must be compared as text.
     */
    private String memberLevel;
    /**
     * loginTime is text, while sortTime is a long.
     */
    private String loginTime;
    private long sortTime;

    public int getUserId() {
        return userId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public int getIsSugar() {
        return isSugar;
    }

    public int getGender() {
        return gender;
    }

    public String getCity() {
        return city;
    }

    public String getAge() {
        return age;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getIsNew() {
        return isNew;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public long getSortTime() {
        return sortTime;
    }
}
