/*
 * Only wraps the nested ResListBean, which is a text and its images value, both read-only.
 */
package com.lorrator.dating.sugar.bean;

public class DynamicBean {
    public static class ResListBean {
        private String images;
        private String text;

        public String getImages() {
            return images;
        }

        public String getText() {
            return text;
        }
    }
}
