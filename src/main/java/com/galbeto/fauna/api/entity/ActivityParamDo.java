package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * <p>
 * Description: 活动参数
 * </p>
 */
public class ActivityParamDo implements Serializable{

    /**
     * 活动规则图片链接
     */
    public String activityRuleImg;
    /**
     * 活动商品详情图片链接
     */
    public String activityGoodsDetailImg;
    /**
     * 活动商品描述（页面显示）
     */
    public String activityGoodsDesc;
    /**
     * 活动商品展示颜色
     */
    public String activityGoodsColor;
    /**
     * 支持该活动的最小APP安卓版本
     */
    public String appAndroidVersion;
    /**
     *     活动页样式 in ACTIVITY_STYLE, 字符串"{"backgroundColor":"#fff","cellBackgroundColor":"#red","btnBuyTitleColor":"#blue","btnBuyBackgroundColorNormal":"#blue","btnBuyBackgroundColorHighlight":"#red"}"
     */
    public ActivityStyleInfo activityStyle; // 活动页样式

    /**
     * 单位
     */
    public String activityUnit;

}
