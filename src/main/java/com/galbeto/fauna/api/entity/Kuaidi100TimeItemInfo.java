/*
 * String constants naming the keys of one tracking timeline entry; each constant equals its own
 * field name.
 */
package com.galbeto.fauna.api.entity;

public class Kuaidi100TimeItemInfo {
    public static final String time = "time";
    public static final String context = "context";
}
