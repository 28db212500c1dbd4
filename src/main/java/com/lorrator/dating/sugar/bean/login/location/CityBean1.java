/*
 * Groups city entries under titled sections. The public classify list holds Classify groups, each
 * with a title, a list of Des city entries and a boolean isjiazai flag that starts false. Des
 * entries are built complete through their four-argument constructor and can be changed later
 * through setters.
 */
package com.lorrator.dating.sugar.bean.login.location;

import java.util.List;

public class CityBean1 {
    /**
     * Public and never initialised here, so it is null until a caller assigns a list.
     */
    public List<Classify> classify;

    public static class Classify {
        public String title;
        public List<Des> des;
        /**
         * Package-private with a default of false; code outside the package reads and changes it
         * only through isIsjiazai and setIsjiazai.
         */
        boolean isjiazai = false;

        /**
         * The des list is stored as passed, so later changes to the caller's list show up in this
         * group; des has no getter and is read through the public field.
         */
        public Classify(String title, List<Des> des) {
            this.title = title;
            this.des = des;
        }

        public boolean isIsjiazai() {
            return isjiazai;
        }

        public void setIsjiazai(boolean isjiazai) {
            this.isjiazai = isjiazai;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class Des {
            private String CityCode;
            private String CityParent;
            private String City;
            private String CityAbbreviation;

            /**
             * Arguments map in order to code, parent, city name and abbreviation; all are strings,
             * so swapping two arguments silently swaps the stored values.
             */
            public Des(String cityCode, String cityParent, String city, String cityAbbreviation) {
                CityCode = cityCode;
                CityParent = cityParent;
                City = city;
                CityAbbreviation = cityAbbreviation;
            }

            public String getCityCode() {
                return CityCode;
            }

            public void setCityCode(String cityCode) {
                CityCode = cityCode;
            }

            public String getCityParent() {
                return CityParent;
            }

            public void setCityParent(String cityParent) {
                CityParent = cityParent;
            }

            public String getCity() {
                return City;
            }

            public void setCity(String city) {
                City = city;
            }

            public String getCityAbbreviation() {
                return CityAbbreviation;
            }

            public void setCityAbbreviation(String cityAbbreviation) {
                CityAbbreviation = cityAbbreviation;
            }
        }
    }
}
