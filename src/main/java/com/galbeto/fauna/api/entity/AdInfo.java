package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * Long ids must be compared with equals: == matches reliably only for cached values from -128 to
 * 127.
 */
public class AdInfo implements Serializable{

    /**
     * 广告类型(URL：URL网页, SPU：活动商品, ACTIVITY: 专场)
     */
    public String type;

    /**
     * URL：URL地址
     */
    public String url;


    /**
     * 广告图片
     */
    public String img;

    /**
     * spu_id
     */
    public Long spuId;

    /**
     * goods_id
     */
    public Long goodsId;
    /**
     * 商户ID
     */
    public Long storeId;
    /**
     * 活动标识 ACTIVITY_KIND
     */
    public String activityKind;
    /**
     * 活动关键字
     */
    public String activityKey;
    /**
     * 小程序页面模版ID
     */
    public String pageId;
    /**
     * 小程序页面模版参数
     */
    public MainPageSectionItemPageParam pageParam;

    /**
     * ACTIVITY 专场时有值:
     * 原生页面标识
     */
    public String nativeKey;
}
