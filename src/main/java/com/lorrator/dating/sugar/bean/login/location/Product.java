/*
 * Groups country entries under titled sections. classify holds Classify groups, each with a title,
 * a list of Des entries and an isjiazai flag that starts false. Each Des holds a country
 * abbreviation, name and code, given all at once to its constructor and changeable through
 * setters.
 */
package com.lorrator.dating.sugar.bean.login.location;

import java.util.List;

public class Product {
    /**
     * Public and left null here until a caller assigns the list of groups.
     */
    public List<Classify> classify;

    public static class Classify {
        public String title;
        public List<Des> des;
        boolean isjiazai = false;

        /**
         * Keeps the given list reference for des, which has no getter and is read through the
         * public field; isjiazai keeps its default of false.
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

            private String CountryAbbreviation;
            private String Country;
            private String CountryCode;

            /**
             * Argument order is abbreviation, then name, then code; all three are strings, so the
             * compiler does not catch a wrong order.
             */
            public Des(String countryAbbreviation, String country, String countryCode) {
                CountryAbbreviation = countryAbbreviation;
                Country = country;
                CountryCode = countryCode;
            }

            public String getCountryAbbreviation() {
                return CountryAbbreviation;
            }

            public void setCountryAbbreviation(String CountryAbbreviation) {
                this.CountryAbbreviation = CountryAbbreviation;
            }

            public String getCountry() {
                return Country;
            }

            public void setCountry(String Country) {
                this.Country = Country;
            }

            public String getCountryCode() {
                return CountryCode;
            }

            public void setCountryCode(String CountryCode) {
                this.CountryCode = CountryCode;
            }
        }
    }
}
