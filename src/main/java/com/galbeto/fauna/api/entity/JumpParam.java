package com.galbeto.fauna.api.entity;

/**
 * Holds one page parameter. value is kept as a string whatever its type.
 */
public class JumpParam {
    public String type;
    public String value;
}
