/*
 * Holds one question record behind read-only getters. Nothing in the class splits content or
 * answer, so callers must parse the options themselves.
 */
package com.lorrator.dating.sugar.bean;

/**
 * A question with its ";"-separated answer options, the chosen result ("" while waiting) and the
 * other party.
 */
public class AskBean {
    private int id;
    private String content;
    private String answer;
    private String result;
    /**
     * isNew is an int flag, not a boolean, and this class does not check its values.
     */
    private int isNew;
    private long createTime;
    private UserInfoBean userInfo;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getAnswer() {
        return answer;
    }

    public String getResult() {
        return result;
    }

    public int getIsNew() {
        return isNew;
    }

    public long getCreateTime() {
        return createTime;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * Holds the other party's public profile fields. Like the outer class, it has getters only and
     * no setters.
     */
    public static class UserInfoBean {
        private int userId;
        private String nickName;
        private String imgUrl;
        private int gender;
        private int isSugar;
        private String city;
        /**
         * age is kept as text and is not converted, so numeric use needs parsing, which throws on
         * a non-number.
         */
        private String age;

        public int getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getGender() {
            return gender;
        }

        public int getIsSugar() {
            return isSugar;
        }

        public String getCity() {
            return city;
        }

        public String getAge() {
            return age;
        }
    }
}
