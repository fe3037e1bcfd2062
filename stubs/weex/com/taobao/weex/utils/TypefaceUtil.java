// Stand-in for Weex's TypefaceUtil: the font cache (this stand-in loads no page fonts).
package com.taobao.weex.utils;

import java.util.HashMap;
import java.util.Map;

public class TypefaceUtil {
    private static final Map<String, Object> FONTS = new HashMap<>();

    public static void removeFontDO(String fontFamilyName) {
        FONTS.remove(fontFamilyName);
    }
}
