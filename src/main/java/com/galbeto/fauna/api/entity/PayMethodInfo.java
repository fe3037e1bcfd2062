/*
 * Serializable set of payment options: total, balance, coupon and frozen amounts as BigDecimal,
 * the default pay id, supported pay ids, and one detail item per method.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PayMethodInfo implements Serializable {

    public BigDecimal totalFee; // 交易总额
    public String defaultPayId; // 默认支付途径
    public List<String> payIdList; // 总支持的支付方式列表
    public BigDecimal leftFee; // 余额
    public String storeName; // 门店名称
    public BigDecimal totalCouponsFee; // 红包总金额
    public List<PayMethodItem> payTypeDetailList; // 支付信息
    public BigDecimal totalFrozenFee; // 冻结总金额
}
