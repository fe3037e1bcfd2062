package com.galbeto.fauna.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Base64 text for strings, bytes and serializable objects (the form CacheUtil stores).
 */
public class Base64Util {

    public static String encodeBASE64(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static byte[] decodeBASE64(String text) {
        return text == null ? null : Base64.decode(text, Base64.DEFAULT);
    }

    /** The object serialized and Base64 encoded, or null when it cannot be serialized. */
    public static String objectToString(Object object) {
        if (object == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            ULog.e("objectToString: " + e.getMessage());
            return null;
        }
    }

    /** The object objectToString wrote, or null when the text is empty or unreadable. */
    @SuppressWarnings("unchecked")
    public static <T> T stringToObject(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            T object = (T) in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            ULog.e("stringToObject: " + e.getMessage());
            return null;
        }
    }
}
