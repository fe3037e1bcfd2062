/*
 * Code, display text and name of one enumerated value, as plain serializable fields.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class EnumInfo implements Serializable {
    public String code;
    //显示名称
    public String display;
    //枚举
    public String name;
}
