package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class ShopOrderSumInfo implements Serializable{

    /**
     * Each total appears twice, as an exact BigDecimal and as a display string, and the two are
     * set independently.
     */
    public BigDecimal sumOrderAmount;//订单总金额 数值
    public String dispSumOrderAmount;//订单总金额 字符串
    public BigDecimal sumShopAmount;//店家应拿总金额 数值
    public String dispSumShopAmount;//店家应拿总金额 字符串
    public BigDecimal sumAmountTechnique;//技术服务费 数值
    public String dispSumAmountTechnique;//技术服务费 字符串
    public BigDecimal sumAmountChannel;//渠道服务费 数值
    public String dispSumAmountChannel;//渠道服务费 字符串
    public BigDecimal sumAmountLogistics;//运费服务费 数值
    public String dispSumAmountLogistics;//运费服务费 字符串
    public BigDecimal sumOrderReceiptsAmount;//实收总金额 数值
    public String dispSumOrderReceiptsAmount;//实收总金额 字符串
}
