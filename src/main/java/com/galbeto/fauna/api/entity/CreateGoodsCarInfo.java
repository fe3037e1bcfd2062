package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * Description：创建商品
 */
public class CreateGoodsCarInfo implements Serializable {

    /**
     * Holds both the id and the name for each car level. Nothing here checks that a name matches
     * its id.
     */
    public Long id; //id

    public Long goodsId;

    public Long carBrandId; //品牌Id

    public String carBrandName; //品牌名称

    public Long carSeriesId; //车系Id

    public String carSeriesName; //车系名称

    public Long modelId; //车型Id

    public String modelName; //车型名称

    public Long yearId; // 年款Id

    public String yearName; // 年款名称

    public String carMatch; // 车辆配置

    public Long goodsCarId;

    public Long draftId;
}
