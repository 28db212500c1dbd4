package com.lorrator.dating.sugar.model;

/**
 * One dynamic: its text and its ","-separated picture keys.
 */
public class ResList {
    private String text;
    private String images;

    public String getText() {
        return text;
    }

    public String getImages() {
        return images;
    }
}
