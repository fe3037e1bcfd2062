// Stand-in for Weex's WXEnvironment: the debug switches the app sets.
package com.taobao.weex;

public class WXEnvironment {
    public static boolean sRemoteDebugMode;
    public static String sRemoteDebugProxyUrl = "";
    public static boolean sDebugServerConnectable;
}
