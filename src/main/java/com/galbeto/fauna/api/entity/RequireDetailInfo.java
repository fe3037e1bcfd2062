/*
 * Full view of one parts purchase request. It covers the target vehicle (brand, series and year,
 * each an id with its display name) and the contact and four-level address. It also carries the
 * order link, status and close details. Nested lists hold the store replies, the requested items,
 * the remark pictures and the timeline entries. Every field is public and nullable, so readers
 * must check for null before use.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class RequireDetailInfo implements Serializable{

    /**
     * 求购主键
     */
    public Long id;

    /**
     * 求购单号
     */
    public String reqSn;

    /**
     * 用户id
     */
    public Long userId;

    /**
     * 创建时间
     */
    public String gmtCreate;

    /**
     * 求购状态
     */
    public String processStatus;

    /**
     * 求购状态名称
     */
    public String processStatusName;

    /**
     * 求购品牌
     */
    public Long carBrandId;

    /**
     * 求购品牌名称
     */
    public String carBrandName;

    /**
     * 求购车系
     */
    public Long carseriesId;

    /**
     * 求购车系名称
     */
    public String carSeriesName;

    /**
     * 求购年款
     */
    public Long carYearId;

    /**
     * 求购年款名称
     */
    public String carYearName;

    /**
     * 车架图片
     */
    public String carVinPic;

    /**
     * 联系人邮箱
     */
    public String email;

    /**
     * 联系手机号
     */
    public String mobilePhone;

    /**
     * 联系人
     */
    public String consignee;

    /**
     * 所在地区-省ID
     */
    public Long provinceId;

    /**
     * 所在地区-市ID
     */
    public Long cityId;

    /**
     * 所在地区-区县ID
     */
    public Long districtId;

    /**
     * 所在地区-乡镇ID
     */
    public Long streetId;

    /**
     * 详细地址
     */
    public String address;

    /**
     * 省名字
     */
    public String provinceName;

    /**
     * 市名字
     */
    public String cityName;

    /**
     * 区县名字
     */
    public String districtName;

    /**
     * 乡镇
     */
    public String streetName;

    /**
     * 车架号
     */
    public String carVin;

    /**
     * 订单id
     */
    public Long orderId;

    /**
     * 零配件订单号
     */
    public String partsOrderSn;
    /**
     * 备注
     */
    public String remark;

    /**
     * 是否已回复 0-未回复，1-已回复
     */
    public Integer haveReply;

    /**
     * 关闭原因
     **/
    public String closeReason;

    /**
     * 结束时间
     */
    public String gmtEnd;

    /**
     * Operation entries attached to this request, one OperateParam each.
     */
    public List<OperateParam> operateParamList;

    public StoreInfo storeVO;

    /**
     * Replies grouped by store, each with that store's remark and pictures; itemReplyList below
     * holds the same kind of ReplyInfo ungrouped.
     */
    public List<RequireReplayVOInfo> itemReplyVOList;

    public String shipTypeName;

    /**
     * Shipping fee and order amount are BigDecimal, so sums keep exact cents.
     */
    public BigDecimal shipFee;

    public BigDecimal orderAmount;

    public Long countingDownTime;

    public List<OrderTimeInfo> logInfoList;

    public Integer validStatus;

    /**
     * A string flag, not a Boolean, so compare it as text.
     */
    public String isOrder;

    /**
     * Single item name and count kept at the top level, beside the full item list in itemVOList.
     */
    public String itemName;

    public Integer itemNum;

    public List<PictureInfo> remarkImgList;

    /**
     * Requested items; each RequireGoodsParam carries its own quality list and pictures.
     */
    public List<RequireGoodsParam> itemVOList;

    public List<ReplyInfo> itemReplyList;
}
