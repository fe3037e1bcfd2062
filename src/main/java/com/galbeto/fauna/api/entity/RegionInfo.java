/*
 * One node of a region tree, linked upward through parentId, with regionType giving its level.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class RegionInfo implements Serializable{

    public Long id;

    /**
     * 地区名称
     */
    public String regionName;

    /**
     * 地区类型 省级-1 市级-2，区级-3
     */
    public Integer regionType;
    /**
     * 父节点ID
     */
    public Long parentId;

    /**
     * Starts as false, so a region counts as unselected until code sets it.
     */
    public Boolean selected = false;
}
