package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商品上传，sku商品信息
 */
public class UploadGoodsSkuItem implements Serializable {
    /**
     * 主细节名称
     */
    public String mainDetailName;
    /**
     * 第一排品2的属性Id
     */
    public Long propDetailId1;
    /**
     * 第一排品2的细节Id
     */
    public Long propDetailId2;
    /**
     * 第二排品2的细节名称
     */
    public String subDetailName;
    /**
     * 属性和细节的主键Id
     */
    public Long id;
    /**
     * 商品编号
     */
    public String goodsSn;
    /**
     * 商品价格
     */
    public BigDecimal goodsPrice;
}
