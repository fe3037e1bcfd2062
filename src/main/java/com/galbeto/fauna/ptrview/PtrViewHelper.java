package com.galbeto.fauna.ptrview;

/**
 * Holds which app the refresh header is drawn for ("sqmall", "dudu").
 */
public class PtrViewHelper {

    public static String appType;

    public static void setAppName(String appName) {
        appType = appName;
    }
}
