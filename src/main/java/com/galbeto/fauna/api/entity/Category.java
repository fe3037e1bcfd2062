package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * 商品分类
 */
public class Category implements Serializable {

    public Long id;

    public Long catId; //分类id

    public Long parentId; //父id

    public String catName; //分类名称

    public String catLogo; //分类小图标

    public String pressLogo; //分类按压效果图标

    public String catDesc; //分类描述

    /**
     * catLevel and catOrder are boxed Long and may be null. Unboxing a null throws.
     */
    public Long catLevel; //分类级别

    public Long catOrder; //排序

    public String fullIdPath;

    public String fullNamePath;
}
