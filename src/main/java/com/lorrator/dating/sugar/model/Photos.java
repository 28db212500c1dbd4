/*
 * Holds one photo's relative image key, read through getImgUrl.
 */
package com.lorrator.dating.sugar.model;

public class Photos {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
