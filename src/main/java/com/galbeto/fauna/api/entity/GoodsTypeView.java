/*
 * A goods type node linked to a parent by parentId, with a display flag and tag and object ids.
 * checked holds the selection state and defaults to false.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class GoodsTypeView implements Serializable {
    public Long id;

    public Long parentId;

    public String name;

    public String key;

    public String obj;

    public String isDisplay;

    public Long type;

    public Long tagId;

    public Long objId;

    public boolean checked; // 表示该商品类型是否选中
}
