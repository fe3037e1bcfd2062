/*
 * Serializable detail of a purchase requirement and its replies: ids, region, process status,
 * validity, BigDecimal prices, goods data, action buttons, reply list and pictures. Several cfg
 * fields, together with replyBtn and goodsNum, apply only to small orders. Primitive int and
 * boolean fields read as 0 and false when unset, while boxed fields stay null.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PurchaseOrderDetailInfo implements Serializable {

    public String reqSn; //需求单号
    public String proKey; //partsOwner
    public String proName; //partsOwner名称
    public String regionValue; //地区名称
    public Long receiveProvinceId;
    public Long receiveCityId;
    public String processStatus; //流程状态
    public String processStatusName; //流程状态描述
    public String gmtCreate;
    public String gmtCreateStr;
    public int validDays;
    /**
     * This is a primitive int, so 0 means unset rather than any of the three listed states.
     */
    public int validStatus; //1是未到期，2是已到期，3是24小时内到期
    public String leftTime;
    public String unit; //商品单位 个、斤
    public Long sellerUserId; // 线索用户userId
    public BigDecimal goodsPrice; // 货款总价格
    public BigDecimal prePay; //预付款
    public BigDecimal replyPrePay; //回复预付款
    public BigDecimal replyGoodsPrice; //小单时的货款总价格
    public int replyNum; // 回复总数
    public Long userId; //买家用户ID
    public String brandName;
    public String goodsName;
    public String tags;
    public String remark;
    public Long id;//需求单id
    public Long tradeOrderId;//交易订单Id
    public boolean self; //是否为自己的发布的线索

    public boolean replyBtn; //小单才需要使用，表示发送回采价格
    public Integer goodsNum;//小单才需要使用，表示商品数量

    /**
     * The cfg limits come in mixed types: max days and min goods count are Strings, while min
     * prepay and order rate are BigDecimal.
     */
    public String cfgMaxValidDays;//小单才需要使用，只用小单展示回复回采价格到期剩余天数

    public String cfgMinGoodsNum;//小单才需要使用

    public BigDecimal cfgMinPrepay;//小单才需要使用

    public BigDecimal cfgOrderRate;//小单才需要使用

    public List<OperateParam> operateParamList; //操作按钮

    public String brief;//简述

    public String jumpTo; //跳转原生页面

    public String endTime; //结束时间

    public List<TradeReplyInfo> tradeReplyList; //报价列表

    public List<TradePicInfo> tradePicList; //图片

}
