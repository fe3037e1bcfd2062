/*
 * Serializable button key and label, with a primitive validity flag that defaults to false.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class OperateParam implements Serializable {
    public String btnKey;
    public String btnContent;
    public boolean btnValid;
}
