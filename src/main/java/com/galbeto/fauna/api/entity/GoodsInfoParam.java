/*
 * Request data for one goods line: ids, quantity, total amount, sale mode, sku view, vehicle,
 * origin and activity.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class GoodsInfoParam implements Serializable {
    /**
     * id and goodsId are Integer here, though spuId and userCarId are Long.
     */
    public Integer id;
    public Integer goodsId;
    public Long spuId;
    public Integer goodsNumber;
    /**
     * 购物车各商品总金额
     */
    public BigDecimal goodsPrice;

    public Integer saleParam; // 采购清单批发 0, 直营砍价 1, 二手自由出价(尾价) 2
    public String raySpuPriceHandleKey;
    public SkuView skuView;

    //摩托车信息
    public Long userCarId;
    public String userCarName;
    public String originType;
    public String originValue;
    public Long activityId;
}
