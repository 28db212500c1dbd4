/*
 * A mutable holder for an image code and an image URL, with plain getters and setters.
 */
package com.lorrator.dating.sugar.retrifit;

public class RequestParams {
    private String imgCode;
    private String imgUrl;

    public String getImgCode() {
        return imgCode;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
