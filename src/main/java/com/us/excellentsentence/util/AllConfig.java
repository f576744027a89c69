package com.us.excellentsentence.util;

/**
 * Settings: the server's address (this machine) and the ad keys, which the server's info may replace.
 */
public class AllConfig {
    public static String serverUrl = "http://127.0.0.1:8080/";
    /**
     * The ad page that BrowserActivity shows, under serverUrl.
     */
    public static String adPage = "ad";

    public static String baiduSid = "";
    public static String bannerPlaceId = "";
    public static String shotPlaceId = "";
    public static boolean passMarket = false;
}
