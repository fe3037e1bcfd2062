/*
 * Serializable selectable category: a key, a value and a nullable Boolean checked flag.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class BizCategory implements Serializable {

    public Boolean checked;

    /**
     * GET_ALL_CODE MY_BIZ
     */
    public String catKey;

    /**
     * GET_ALL_CODE MY_BIZ
     */
    public String catValue;
}
