/*
 * Serializable timeline entry: a display name and its change time as a string.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class OrderTimeInfo implements Serializable {

    public String displayName;
    public String changeTime;
}
