/*
 * Serializable per-store order record. It combines order, payment, settlement and shipping status,
 * the delivery address, BigDecimal amounts, goods lists, coupon lists and operation buttons. It
 * also carries cart display state through cartStatus and cartEditStatus, which start out valid and
 * non-editing. Only getStoreName holds logic.
 */
package com.galbeto.fauna.api.entity;

import android.text.TextUtils;

import com.galbeto.fauna.kotlin.api.entity.OrderRemarkInfo;
import com.galbeto.fauna.kotlin.api.entity.ShopOrderFeeInfo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OrderStoreInfo implements Serializable {

    public Long id;
    public Long storeId;
    public Long userId;
    public String storeName;
    public String storePhoto;
    public String storeLon;
    public String storeLat;
    public String orderStatus;
    public String orderSn;
    public String orderType;
    public String storeType;
    public String payStatus;
    public String payId;
    public String preOrderStatus;
    public String settlementDesc;
    public String settleStatus;
    public String settleStatusDesc;
    public BigDecimal shipFee;
    public String shipFeeDesc;
    public BigDecimal shipFeeInsure;
    public Integer sellerEvaluate;
    public Integer buyerEvaluate;
    public Long invoiceApplyId;
    public String shippingStatus;
    public BigDecimal baseOrderAmount;
    public String orderExecMobile;
    public String logisticType;
    public String isSettled;
    public String rayIsSettled;
    public BigDecimal raySettlementAmount;
    public BigDecimal payDiscountFee;
    public BigDecimal discountAmount;
    public Boolean canAddRemark;
    /**
     * Both cart flags are Strings, not booleans, so checks must compare them as text against "0"
     * and "1".
     */
    public String cartStatus = "1"; //购物车状态，0：失效，1：有效，默认是1
    public String cartEditStatus = "0";//是否处于编辑模式，0：默认状态，显示价格，1：可以编辑状态，显示数字加减框，默认是0
    public Long rayStoreId;
    public BigDecimal priceInc;
    public BigDecimal priceRed;
    public List<OrderTimeInfo> flowStatusLogList;
    /**
     * Goods are kept in two lists, valid and invalid, so callers that render both must read both
     * lists.
     */
    public List<SkuView> goodsViewList;
    public List<SkuView> invalidGoodsViewList;
    public List<OrderRemarkInfo> orderRemarkViewList;
    public String orderStatusName;
    public String payStatusName;
    public String preOrderStatusName;
    public String shippingStatusName;
    public Long leftSendDays;
    public Long leftReceiveDays;
    public String bizMobile; // 商家电话
    public String customerServiceMobile;// 客服电话
    public String specialTip;//特殊订单提示，如果该字段不为空，则提示
    public String remark; //备注

    public String consignee;
    public String provinceName;
    public String cityName;
    public String districtName;
    public String streetName;
    public String address;
    public String mobilePhone;
    public String mobilePhoneExt;
    public String mobilePhoneTips;
    public String mobilePhoneDesc;
    public Long provinceId;
    public Long cityId;
    public Long districtId;
    public Long streetId;

    public BigDecimal goodsAmount;
    public BigDecimal orderAmount;

    public BigDecimal storeSettlementAmount;

    public String gmtCreate;

    public String bankLogo;
    public String returnSn;
    public String orderOriginIcon;
    public String orderOriginStr;
    public String settlementAmountStr;

    /**
     * Store and system coupons each come as a usable list and an unusable list, while user coupons
     * have a single list.
     */
    public List<CouponInfo> storeCouponsList;
    public List<CouponInfo> unUseStoreCouponsList;

    public List<CouponInfo> userCouponsList;

    public List<CouponInfo> systemCouponsList;

    public List<CouponInfo> unUseSystemCouponsList;

    public String payIdName;//支付方式名称

    /**
     * Settlement lines and discount lines share the ShopOrderFeeInfo type but are kept in separate
     * lists.
     */
    public List<ShopOrderFeeInfo> settlementInfoList;

    public List<OrderOperationObj> orderOperationList;

    public List<ShopOrderFeeInfo> discountInfoList;

    public BigDecimal tradeAmount;

    public List<SkuView> orderGoodsList;

    public List<DiscountInfo> discountList;

    public String gmtCreateStr;

    public String companyName;

    public String imUserName;

    public BigDecimal baseTradeAmount;
    public BigDecimal baseGoodsAmount;

    /**
     * Cuts the name to its first six UTF-16 chars when it is longer, and writes the result back
     * into storeName. A 9-char name therefore becomes 6 chars on the first call, and direct reads
     * of the field see the short value from then on. Null or empty names are returned unchanged.
     */
    public String getStoreName() {
        if(!TextUtils.isEmpty(storeName) && storeName.length()>6)
            storeName =  storeName.substring(0, 6);
        return storeName;
    }

}
