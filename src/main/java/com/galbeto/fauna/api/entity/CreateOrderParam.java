package com.galbeto.fauna.api.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * Order creation request with one OrderStoreParam per entry in orderParamList, plus address,
 * activity, car and total deduction amounts. Unlike its neighbours it does not implement
 * Serializable, so it cannot be passed where a Serializable is required.
 */
public class CreateOrderParam {

    public List<OrderStoreParam> orderParamList;

    /**
     * 车主地址Id
     */
    public Long userAddressId;

    public Long activityId;

    public Long userCarId;

    public String userCarName;
    //英贝抵扣金额总额
    public BigDecimal allCoinAmount;
    //微钻抵扣金额总额
    public BigDecimal allPointAmount;

    public String logisticType;//金额重算
}
