/*
 * Per-store order request: chosen coupon ids, remark, shipping fee, contact and logistics type,
 * amounts, and the goods list. Unlike most neighbours, it is not Serializable.
 */
package com.galbeto.fauna.api.entity;

import java.math.BigDecimal;
import java.util.List;

public class OrderStoreParam {

    public Long storeId; //店铺id
    public Long userCouponsId; //优惠券
    public Long storeCouponsId;//店铺优惠券
    public Long systemCouponsId;//系统优惠券
    public String remark;//备注
    public BigDecimal shipFee;//配送金额
    public String bizMobile;
    public String logisticType;
    public BigDecimal orderAmount;
    public BigDecimal goodsAmount;
    public List<GoodsInfoParam> goodsList;//商品信息（id、数量）

}
