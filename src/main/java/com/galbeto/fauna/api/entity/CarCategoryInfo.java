/*
 * Serializable node in a layered car catalogue, from brand through series, model and year down to
 * configuration. Each layer keeps an id and name pair, and parentId and level place the node in
 * the tree.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * Description：汽车品牌、系列、车型、年款、配置、VIN码
 */
public class CarCategoryInfo implements Serializable {

    public Long id; //id

    public Long parentId; //父id

    public Integer level; //层级

    public Long carBrandId; //品牌id

    public String carBrandName; //品牌名称

    public Long carSeriesId; //车系id

    public String carSeriesName; //车系名称

    public Long modelId; //车型id

    public String modelName; //车型名称

    public Long yearId; //年款id

    public String yearName; //年款名称

    public String carMatch; //车辆配置

    public String firstLetter; //品牌首字母

    public String logo; //品牌logo

    /**
     * Plain name, series, brand and year strings that sit beside the id and name pairs; this class
     * does not link them.
     */
    public String name;

    public String series;

    public String brand;

    public String year;

    public Long spuId;

    public Long goodsCarId;

    public Long draftId;

}
