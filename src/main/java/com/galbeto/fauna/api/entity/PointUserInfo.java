/*
 * Serializable pairing of a point total with rank text.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class PointUserInfo implements Serializable {
    public Integer payPoint;
    public String rankInfo;
}
