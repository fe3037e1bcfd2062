/*
 * Describes a configurable page: its id, app, URL, station key, default image, description,
 * activity settings, category ids, and the page, goods, SPU and store it points to.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class StorePageInfo implements Serializable {

    public Long id; //空白页Id
    public String appName;
    public String url; //跳转路径
    public String stationValue; //站点key, 如:'index'
    public String pageImg;  //页面默认加载图片
    public String pageDesc; //页面描述
    public String activityKey;  //活动key'
    public ArrayList<Integer> catIdList;
    public String activityKind; //活动来源 or 商品来源
    public String isOnline; //是否上线
    public String nativeKey;

    public String pageId;
    public String pageParam;
    public Long goodsId;
    public Long spuId;
    public Long storeId;
}
