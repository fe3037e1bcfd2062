/*
 * Checkout summary for an order: the activity, address and user, overall and per-store amounts,
 * and coin and point totals. Unlike the neighbouring models, it is not Serializable.
 */
package com.galbeto.fauna.api.entity;

import com.galbeto.fauna.kotlin.api.entity.UserInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * <p>
 * Description: 订单信息
 * </p>
 */
public class BalanceOrderInfo {

    /** 活动标识 */
    public Long activityId;
    /**
     * Carried next to activityId as a separate field, so the two are set independently.
     */
    public ActivityInfo activityView;

    /** 用户地址信息 */
    public UserAddressInfo userAddressVO;

    /** 是否显示管理员电话 */
    public String showManagerMobile;

    /** 用户信息 */
    public UserInfo userVO;

    /** 优惠后商品总金额 */
    public BigDecimal allOrderAmount;
    /** 活动折扣优惠金额(满额减) */
    public BigDecimal discountAmount;

    /** 原始订单金额 */
    public BigDecimal oriOrderAmount;
    /** 所有店铺基准订单金额 */
    public BigDecimal allBaseOrderAmount;

    /** 店铺商品集合 */
    public List<OrderStoreInfo> orderStoreViewList;

    /** 所有店铺商品共计可积分 */
    public String allPoint;

    /** 结算全部商品金币总额*/
    public BigDecimal allCoinAmount;

    /** 结算全部商品积分总额*/
    public BigDecimal allPointAmount;

    /** 折扣描述，如“积分商品不参与优惠！”*/
    public String allPointDesc;

}
