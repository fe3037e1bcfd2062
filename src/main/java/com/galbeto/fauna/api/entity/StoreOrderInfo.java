/*
 * Holds one store order as returned by the API: identifiers, amounts in BigDecimal, status codes
 * with display names, delivery region and address, logistics, payment, the operation list and
 * status-time log, plus return details and the returned goods. It only carries data; none of the
 * amounts are computed or checked against each other here.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 订单展示信息
 */

public class StoreOrderInfo implements Serializable {

    /**
     * Both times are kept as plain text; nothing here parses them.
     */
    public String gmtCreate;//操作创建时间
    public String expectTime;//操作更新时间

    public String sn;  //订单号
    public Long id;        //订单ID
    public Long userId;     //订单用户ID
    public BigDecimal goodsAmount;      //商品总金额
    public BigDecimal couponFee;      // 优惠券减免金额
    public BigDecimal orderAmount; //实付金额 （销售金额-退货总金额=实付金额）
    public String status;
    public String statusName;
    public String orderStatus;
    public String shippingStatus;
    /**
     * Primitive int, so it reads 0 when no invoice application is set; changeAmountTimes below
     * behaves the same.
     */
    public int invoiceApplyId; //开票申请id

    public String storeName;//店铺名称
    public Long storeId;     //店铺ID
    public String storeType;// 店铺类型

    public Long provinceId;
    public Long cityId;
    public Long countryId;
    public Long districtId;
    public Long streetId;
    public String mobilePhone;
    public String address;
    public Long logisticsId;
    public String logisticsName;
    public String logisticsSn;
    /**
     * Boxed Boolean, so besides true and false it may be null, and unboxing a null throws
     * NullPointerException.
     */
    public Boolean isClosed;      //true true - > 关闭    false -> 正常

    public String payId;
    public String payIdName;//支付方式
    public String payName;
    public String payStatus;
    public String payStatusName;


    public List<OrderOperationObj> orderOperationList;//订单包含的操作接口
    public List<OrderTimeInfo> flowStatusLogList;// 记录订单流转时间
    public BigDecimal balanceAmount;//余额支付金额
    public BigDecimal shipFee;
    public BigDecimal orderAmountType;// 最终金额(活动信息)

    public BigDecimal baseOrderAmount;//订单基础金额
    public Long phyStoreId;
    public String logisticTypeName; //物流方式


    //订单中使用或产生平台券和优惠信息,对应的中文优惠信息
    public String discountInfo;
    public String selfOrder;
    public Long appealOperatorId;

    public String orderAmountHis;
    public String isChange;   //订单是否已经改价 yes > 已取消改价  otherwise->未取消改价
    public String returnSn;
    public String firstOrder; // 是否首单 是否第一笔单子  Yes No
    public String referer; // 是否首单 仅在首单中出现
    public String returnTime;//退货时间
    public String backRemark;//退货描述
    /**
     * Each returned or exchanged line is a StoreOrderGoodsInfo carrying its own return count and
     * amount.
     */
    public List<StoreOrderGoodsInfo> returnOrderGoodsList;// 退货/换货的商品列表
    public String contactName;// 退货/换货 --
    public String contactMobile;//退货/换货 --
    public String orderActivitySnap;

    public String orderExecMobile;//执行员
    public String bizMobile ;//--BD联系电话
    public String companyName ;// -- 公司名称

    public String consignee;
    public String receiveAddress;
    public String email;
    public String remark;
    public BigDecimal returnAmount;
    public String  orderOriginStr;
    public int changeAmountTimes;// -- 修改信息的次数
    public BigDecimal salesAmount ;//销货金额

    public Long userAddressId;

    public Long whId;//仓库id
}
