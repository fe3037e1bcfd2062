// Stand-in for Weex's WXViewUtils: converts page units (750 wide) to screen pixels.
package com.taobao.weex.utils;

import android.content.res.Resources;

public class WXViewUtils {
    public static float getRealPxByWidth(float pxValue) {
        return pxValue * Resources.getSystem().getDisplayMetrics().widthPixels / 750f;
    }
}
