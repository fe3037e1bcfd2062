/*
 * One jump parameter, given as a type string and a value string.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class JumpParam implements Serializable {
    public String type;
    public String value;
}
