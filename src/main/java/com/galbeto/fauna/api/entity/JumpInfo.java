/*
 * Names a target by clsName and maps each page parameter name to its typed value.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.Map;

public class JumpInfo implements Serializable {
    public Map<String, JumpParam> pageParam;
    public String clsName;
}
