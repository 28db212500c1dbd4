/*
 * Holds a visited profile's user fields behind getters only. Identity and rank are ints, display
 * fields and the numbered temp and spare values are text, and the time since the user was last
 * online is a long. With no setters or constructor, each field keeps its Java default (0 or null)
 * until something outside fills it.
 */
package com.lorrator.dating.sugar.model;

/**
 * A profile's user, as the visit answer gives it; times is how long ago, in ms, the user was
 * last online.
 */
public class UserInfo {
    private int userId;
    private int memberLevel;
    /**
     * isSugar and gender are ints, as in AskBean.UserInfoBean and VisitorBean, so the same
     * comparisons apply to all three.
     */
    private int isSugar;
    private int gender;
    private String nickName;
    /**
     * age is text, so numeric use needs parsing, and Integer.parseInt throws on a non-number.
     */
    private String age;
    private String city;
    /**
     * imgUrl is a relative key. Passed to CarouselView.setDtat as imgUrl, it becomes page 0, ahead
     * of the photos.
     */
    private String imgUrl;
    /**
     * Only the 1st, 5th and 6th temp strings are declared in this class.
     */
    private String tempStr1st;
    private String tempStr5th;
    private String tempStr6th;
    /**
     * Twenty spare strings, 1st through 20th, each stored and returned unchanged by its getter.
     */
    private String spareStr1st;
    private String spareStr2nd;
    private String spareStr3rd;
    private String spareStr4th;
    private String spareStr5th;
    private String spareStr6th;
    private String spareStr7th;
    private String spareStr8th;
    private String spareStr9th;
    private String spareStr10th;
    private String spareStr11th;
    private String spareStr12th;
    private String spareStr13th;
    private String spareStr14th;
    private String spareStr15th;
    private String spareStr16th;
    private String spareStr17th;
    private String spareStr18th;
    private String spareStr19th;
    private String spareStr20th;
    /**
     * times is in ms. For example, 90000 is 1.5 minutes, and integer division by 60000 gives 1
     * minute.
     */
    private long times;

    public int getUserId() {
        return userId;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public int getIsSugar() {
        return isSugar;
    }

    public int getGender() {
        return gender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTempStr1st() {
        return tempStr1st;
    }

    public String getTempStr5th() {
        return tempStr5th;
    }

    public String getTempStr6th() {
        return tempStr6th;
    }

    public String getSpareStr1st() {
        return spareStr1st;
    }

    public String getSpareStr2nd() {
        return spareStr2nd;
    }

    public String getSpareStr3rd() {
        return spareStr3rd;
    }

    public String getSpareStr4th() {
        return spareStr4th;
    }

    public String getSpareStr5th() {
        return spareStr5th;
    }

    public String getSpareStr6th() {
        return spareStr6th;
    }

    public String getSpareStr7th() {
        return spareStr7th;
    }

    public String getSpareStr8th() {
        return spareStr8th;
    }

    public String getSpareStr9th() {
        return spareStr9th;
    }

    public String getSpareStr10th() {
        return spareStr10th;
    }

    public String getSpareStr11th() {
        return spareStr11th;
    }

    public String getSpareStr12th() {
        return spareStr12th;
    }

    public String getSpareStr13th() {
        return spareStr13th;
    }

    public String getSpareStr14th() {
        return spareStr14th;
    }

    public String getSpareStr15th() {
        return spareStr15th;
    }

    public String getSpareStr16th() {
        return spareStr16th;
    }

    public String getSpareStr17th() {
        return spareStr17th;
    }

    public String getSpareStr18th() {
        return spareStr18th;
    }

    public String getSpareStr19th() {
        return spareStr19th;
    }

    public String getSpareStr20th() {
        return spareStr20th;
    }

    public long getTimes() {
        return times;
    }
}
