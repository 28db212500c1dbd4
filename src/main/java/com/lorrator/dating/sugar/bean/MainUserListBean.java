/*
 * Holds one page of users for the main list. getData returns the stored list itself, and it is
 * null until something fills the field.
 */
package com.lorrator.dating.sugar.bean;

import java.util.List;

public class MainUserListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Holds one list entry behind getters only. memberLevel and isSugar are ints.
     */
    public static class DataBean {
        private int userId;
        private String imgUrl;
        private String nickName;
        private int memberLevel;
        /**
         * Unlike memberLevel, age arrives as a string and is not parsed here.
         */
        private String age;
        private String city;
        private int isSugar;
        private String spareStr19th;

        public int getUserId() {
            return userId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public int getMemberLevel() {
            return memberLevel;
        }

        public String getAge() {
            return age;
        }

        public String getCity() {
            return city;
        }

        public int getIsSugar() {
            return isSugar;
        }

        public String getSpareStr19th() {
            return spareStr19th;
        }
    }
}
