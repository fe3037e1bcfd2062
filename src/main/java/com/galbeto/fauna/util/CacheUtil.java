package com.galbeto.fauna.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Answers of the server kept on the device under a key, each with the time it was stored; a read
 * names how old an answer may be (CacheModel) and gets null when it is older.
 */
public class CacheUtil {

    public enum CacheModel {
        CACHE_MODEL_TEST(10 * 1000L),
        CACHE_MODEL_SHORT(5 * 60 * 1000L),
        CACHE_MODEL_ONE_HOUR(60 * 60 * 1000L),
        CACHE_MODEL_MEDIUM(24 * 60 * 60 * 1000L),
        CACHE_MODEL_MEDIA_LONG(3 * 24 * 60 * 60 * 1000L),
        CACHE_MODEL_LONG(7 * 24 * 60 * 60 * 1000L),
        /** the caller gives the time */
        CACHE_MODEL_DEFINED(0L);

        final long maxAge;

        CacheModel(long maxAge) {
            this.maxAge = maxAge;
        }
    }

    private static final String TIME_SUFFIX = "#time";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("url_cache", Context.MODE_PRIVATE);
    }

    /** Stores a string as it is and any other object as Base64Util writes it (JSON if it cannot). */
    public static void setUrlCache(Object data, String key) {
        if (preferences == null || key == null) {
            return;
        }
        if (data == null) {
            clearCache(key);
            return;
        }
        String value = data instanceof String ? (String) data : Base64Util.objectToString(data);
        if (value == null) {
            value = new Gson().toJson(data);
        }
        preferences.edit().putString(key, value).putLong(key + TIME_SUFFIX, System.currentTimeMillis()).apply();
    }

    public static String getUrlCache(String key, CacheModel model) {
        return getUrlCache(key, model, model.maxAge);
    }

    public static String getUrlCache(String key, CacheModel model, long maxAge) {
        if (preferences == null || key == null || !preferences.contains(key)) {
            return null;
        }
        long age = System.currentTimeMillis() - preferences.getLong(key + TIME_SUFFIX, 0L);
        if (age < 0 || age > (model == CacheModel.CACHE_MODEL_DEFINED ? maxAge : model.maxAge)) {
            return null;
        }
        return preferences.getString(key, null);
    }

    /** The stored object read back (JSON as plain maps, lists, strings, numbers). */
    public static Object getUrlCacheObj(String key, CacheModel model) {
        String value = getUrlCache(key, model);
        if (value == null) {
            return null;
        }
        Object stored = value.startsWith("{") || value.startsWith("[") ? null : Base64Util.stringToObject(value);
        if (stored != null) {
            return stored;
        }
        try {
            return new Gson().fromJson(value, Object.class);
        } catch (Exception e) {
            return value;
        }
    }

    public static void clearCache(String key) {
        if (preferences != null && key != null) {
            preferences.edit().remove(key).remove(key + TIME_SUFFIX).apply();
        }
    }

    public static void clearCache() {
        if (preferences != null) {
            preferences.edit().clear().apply();
        }
    }
}
