package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * Description: 活动
 * </p>
 */
public class ActivityInfo implements Serializable {

    /**
     * Serializable without a serialVersionUID, so adding, removing or retyping a field changes the
     * computed id. activityStatus is a primitive int, so an absent value reads as 0, outside the
     * listed 1 to 4.
     */
    public Long id;
    /**
     * 活动名称
     */
    public String activityName;
    /**
     * 活动主题
     */
    public String activityTheme;
    /**
     * 活动链接
     */
    public String activityUrl;
    /**
     * 活动开始时间
     */
    public String startTime;
    /**
     * 活动结束时间
     */
    public String endTime;
    /**
     * 活动备注
     */
    public String remark;
    /**
     * 活动类型 GET_ALL_CODE    ACTIVITY_TYPE
     */
    public String activityType;
    /**
     * 活动key
     */
    public String activityKey;
    /**
     * 活动状态(1：未开始  2：进行中  3：结束  4: 流标 ) GET_ALL_CODE    ACTIVITY_STATUS_TYPE
     */
    public int activityStatus;

    /**
     * 后台活动状态描述
     */
    public String activityStatusBrief;
    /**
     * 状态类型(BEFORE:开始前  DOING:开始中  FINISH:已结束) GET_ALL_CODE    ACTIVITY_STATUS_TYPE
     */
    public String activityStatusType;

    /**
     * 展示标记(0：不展示 1：展示) GET_ALL_CODE    COMMON_FLAG
     */
    public String showFlag;
    /**
     * 排序
     */
    public String activitySort;
    /**
     * 活动图片
     */
    public String activityImg;
    /**
     * 每日开始时间
     */
    public String dailyStartTimePos;
    /**
     * 小程序页面模版ID
     */
    public String pageId;
    /**
     * 小程序页面模版参数
     */
    public MainPageSectionItemPageParam pageParam;
    /**
     * 站点值
     */
    public String stationValue;
    /**
     * 活动参数
     */
    public ActivityParamDo activityParamDo;
    /**
     * 活动参数字符串
     */
    public String activityParam;
    /**
     * 活动规则
     */
    public String activityRule;
    /**
     * 活动规则参数
     */
    public ActivityRuleParam activityRuleParam;

    public String activityKind;

    public String ruleHandlerName;
    public String ruleHandlerScript;

	public String activityGoodsApplaud;
    public String canBuyWithActivityPrice;

    public String beCart;

	public List<ActivitySpuView> activityGoodsViewList;

    /**
     * 分组购买单元
     */
    public List<GroupActivityBtnInfo> groupActivityBtnList;

    /**
     * Defaults "1" and "0" hold until overwritten, so these are never null on a new instance.
     */
    public String cartStatus = "1";

    public String cartEditStatus = "0";
    /**
     * Boxed but defaulting to true: non-null on a new instance, though it may still be set to
     * null.
     */
    public Boolean isCanBuy = true;

}
