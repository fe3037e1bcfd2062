package com.galbeto.fauna.api.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

/**
 * Base of the beans that are read from a JSON string.
 */
public class BaseBean implements Serializable {

    // Null when the text is not JSON of that type.
    public static <T> T fromJsonToBean(String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
