/*
 * Six independent string fields whose upper-case names are kept as they stand, with no behavior.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class IconInfo implements Serializable {
    public String TEXT;
    public String COMMON;
    public String LOCAL_CITY;
    public String S_COMMON;
    public String S_LOCAL_CITY;
    public String SPRING;
}
