package com.galbeto.fauna.util;

import java.util.Locale;

/**
 * The kinds of resource GlideUtil loads into a target, and the GIF test on an image address.
 */
public class BaseGlideBuilder {

    public final String TYPE_BITMAP = "bitmap";
    public final String TYPE_GIF = "gif";
    public final String TYPE_DRAWABLE = "drawable";
    public final String bitmap = TYPE_BITMAP;

    private static final BaseGlideBuilder INSTANCE = new BaseGlideBuilder();

    public static BaseGlideBuilder getInstance() {
        return INSTANCE;
    }

    /** True when the address (size suffix "!X" and query ignored) names a .gif file. */
    public boolean isLoadGif(String url) {
        if (url == null) {
            return false;
        }
        String path = url.toLowerCase(Locale.ROOT);
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.lastIndexOf('!');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.endsWith(".gif");
    }
}
