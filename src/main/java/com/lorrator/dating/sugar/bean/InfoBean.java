package com.lorrator.dating.sugar.bean;

/**
 * Client info: spare5th the welcome text, spare6th "1" to report sign-ups, spare11th the privacy
 * policy URL, spare12th the service agreement URL.
 */
public class InfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String spare5th;
        private String spare6th;
        private String spare11th;
        private String spare12th;

        public String getSpare5th() {
            return spare5th;
        }

        public String getSpare6th() {
            return spare6th;
        }

        public String getSpare11th() {
            return spare11th;
        }

        public String getSpare12th() {
            return spare12th;
        }
    }
}
