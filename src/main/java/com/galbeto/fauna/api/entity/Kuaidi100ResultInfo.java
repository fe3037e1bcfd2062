/*
 * Holds no data, only string constants naming keys of a logistics tracking result; each constant
 * equals its own field name.
 */
package com.galbeto.fauna.api.entity;

public class Kuaidi100ResultInfo {
    public static final String state = "state";
    public static final String nu = "nu";
    public static final String data = "data";
}
