package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 购物车活动
 * </p>
 *
 */
public class ShoppingCartActivityInfo implements Serializable {
    public Long id; //主键

    public String activityType; //活动类别

    public String activityKind; //活动种类

    public String stationValue; //站位名称


    /**
     * Primitive int, so an unset status reads as 0.
     */
    public int activityStatus; //活动状态
    public String activityUrl; // 活动地址

    /**
     * A new instance starts at cartStatus "1" and cartEditStatus "0", meaning not editing.
     */
    public String cartStatus = "1"; // 购物车详情页和活动详情页 2代表不展示购物车页面
    public String cartEditStatus = "0"; // 购物车状态 0:非编辑 ，1：编辑

    public String activityKey; // 活动标签

    /**
     * Parameters come both as a string and as an ActivityParamDo object.
     */
    public String activityParam; // 商品参数, string

    public List<ActivityGoodsInfo> activityGoodsViewList;

    public ActivityParamDo activityParamDo; // 活动参数表的集合


    public String beCart;   // 所属分类，0：购物车，1：头部活动

    public String activityImg; //活动图标

    public String activityGoodsApplaud; // 优惠， string

    public Boolean isCanBuy = true; // 标识活动是否有效,默认有效

    public String activityName; //活动名称

    public String activitySort; //活动排序值


    public String dailyStartTimePos;
    public String remark; //备注

    public ActivityRuleParam activityRuleParam; // 活动规则类

    public String ruleHandlerName; // 规则类名称

    public String ruleHandlerScript; // 类内容

    public String activityRule; // 活动规则

    /**
     * Start and end times are kept as strings.
     */
    public String startTime;

    public String endTime;

    /**
     * 团购活动按钮列表
     */
    public List<GroupActivityBtnInfo> groupActivityBtnList;
}
