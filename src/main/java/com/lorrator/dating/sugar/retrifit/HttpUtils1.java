package com.lorrator.dating.sugar.retrifit;

public class HttpUtils1 {
    public static String appType = "102";
    public static String clientNum = "1";
    public static String regsterImavatar = "";
    /**
     * Uploaded pictures are served under this address; image fields hold keys below it.
     */
    public static String imgbaseurl = HttpUtils.BaseUrl + "file/";
}
