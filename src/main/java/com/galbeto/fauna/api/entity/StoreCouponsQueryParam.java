/*
 * Query holding a store id and an enable flag as text; unlike most entities here it is not
 * Serializable.
 */
package com.galbeto.fauna.api.entity;

public class StoreCouponsQueryParam {
    public Long id;
    public String enable;
}
