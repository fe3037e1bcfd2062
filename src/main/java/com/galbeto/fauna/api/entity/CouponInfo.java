package com.galbeto.fauna.api.entity;

import com.galbeto.fauna.kotlin.api.entity.GoodsCouponsView;

import java.io.Serializable;
import java.math.BigDecimal;

public class CouponInfo implements Serializable {
    //后端返回字段

    public Long id; //id

    public Long couponsId; //优惠券id

    public String couponsName; // 优惠券名称

    public String couponsDesc; // 优惠券描述

    /**
     * couponsValue and couponsAmount are BigDecimal. Use compareTo for equality, since equals also
     * checks scale.
     */
    public BigDecimal couponsValue; // 优惠券数值
    
    public BigDecimal couponsAmount; // 优惠券数额

    public String couponsValueType; // 优惠券类型

    public String couponsValueTypeName; // 优惠券类型名称

    public String couponsValueStr; //优惠券数值字符串

    public String couponsUseRule; // 优惠券使用规则

    public String startTime; // 开始时间

    public String endTime; // 结束时间

    public String startTimeStr; // 优惠券时间文字

    public String endTimeStr; // 优惠券过期时间文字

    public String couponsObjectType; // 优惠券类型

    public Long userId; // 用户Id

    public String isReceived;

    public String couponsStatus; //优惠券状态

    public String useStatus; //使用状态

    public Long storeCouponsId; //优惠券帽id

    public String couponsValueRuleDesc; // 优惠券数值规则描述

    public String couponsType; // 优惠券优惠类型

    public MainPageSectionItemPageParam couponsPageParam; // 优惠券跳转逻辑

    /**
     * Primitive boolean, so a coupon that lacks this field reads as unusable.
     */
    public boolean couldUse;



    //本地字段
    public GoodsCouponsView goodsCouponsView; //本地使用

    public String storeImg; //所属门店图片

    public String storeName; //门店名称

    public Long storeId; //门店id

    public String origin;//优惠券来源（来源是门店 有门店名称)

    /**
     * isUsed is a client flag kept apart from the server's used field. Nothing here keeps the two
     * in step.
     */
    public boolean isUsed = false; //已使用的优惠券

    public boolean isChose = false; //已选中优惠券

    public String pageId;

    public String errorMsg;

    public Integer used; //是否已使用

    public Integer valid;//1-有效优惠券，0-无效优惠券

    public boolean defaultCoupons;//是否为默认优惠券
}
