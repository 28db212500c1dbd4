/*
 * Every field is public and static, so a value lasts for the life of the process, is shared by all
 * screens and stays until something reassigns it.
 */
package com.lorrator.dating.sugar.base;

/**
 * Session values: set from the login answer (LoginUtils) and from the main screen's filters.
 */
public class Constant {
    public static String GENDER = "";
    public static String ISSUGAR = "";
    /**
     * These three are strings that start as the text "0", so they must be compared as text, not as
     * numbers.
     */
    public static String APPCLIENT_SPARE13TH = "0";
    public static String APPCLIENT_SPARE14TH = "0";
    public static String APPCLIENT_SPARE15TH = "0";
    public static String APPCLIENT_SPARE19TH = "";
    /**
     * The int, long and boolean fields with no initializer start at 0 or false.
     */
    public static int GM_FLAG;
    public static int USERINFO_MEMBERLEVEL;
    public static int SHOW_TYPE;
    public static long ACCOUNT_CREATETIME;
    public static long ACCOUNT_LOGINTIME;
    public static boolean APPCLIENT_IS_SHOW_ABOUT_ME;
    public static boolean FILTER_ABOUT_ME;
    /**
     * Starts true, unlike the other boolean flags here.
     */
    public static boolean SHOW_UPGRADE_DIALOG = true;
    public static boolean SHOW_LOCATION;
    public static String SHOW_LUXURY_NUM = "";
    public static String SHOW_VIDEO_NUM = "";
    public static String CITY_ID_SEL = "";
    public static String STATES_ID_SEL = "";
    public static String COUNTRY_ID_SEL = "";
    public static String SEARCH_GENDER = "";
    public static String BIG_AGE = "";
    public static String LOW_AGE = "";
}
