/*
 * One bridge message in either direction, turned to and from JSON with Gson, with the field names
 * as keys. A request carries handlerName, data and an optional callbackId, while a reply carries
 * responseId and responseData.
 */
package com.galbeto.fauna.jsbridge;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Native 与 JS 之间传递的一条消息
 */
public class Message {
    public String callbackId;
    public String responseId;
    public String responseData;
    public String data;
    public String handlerName;

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Malformed or null JSON gives an empty list instead of an exception, so handleMessages then
     * does nothing.
     */
    public static List<Message> toArrayList(String json) {
        List<Message> list = null;
        try {
            list = new Gson().fromJson(json, new TypeToken<List<Message>>() {
            }.getType());
        } catch (Exception ignored) {
        }
        return list == null ? new ArrayList<Message>() : list;
    }
}
