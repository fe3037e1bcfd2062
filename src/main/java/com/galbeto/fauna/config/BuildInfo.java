/*
 * Static, non-final application identity, version and flag values; they can be reassigned at
 * runtime, and DEBUG starts false.
 */
package com.galbeto.fauna.config;

public class BuildInfo {
    public static String APPLICATION_ID = "com.galbeto.fauna";
    public static boolean DEBUG;
    public static boolean RELEASE = true;
    public static int VERSION_CODE = 20210913;
    public static String VERSION_NAME = "6.9.13";
    public static String PLATFORM = "all";
    public static String CLIENTVERSION = "2806737f7";
}
