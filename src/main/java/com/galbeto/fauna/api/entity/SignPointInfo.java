/*
 * One day's sign-in entry: date string, signed flag, message and points.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class SignPointInfo implements Serializable {

    public String dateStr;

    public boolean beSign;

    public String signMsg;

    public Integer point;
}
