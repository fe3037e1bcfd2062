/*
 * Carries only the id of the common goods entry to remove.
 */
package com.galbeto.fauna.api.entity;

public class RemoveCommonGoodsParam{

    public Long id;

}
