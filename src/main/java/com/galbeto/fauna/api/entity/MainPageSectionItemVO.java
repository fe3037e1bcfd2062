/*
 * One item inside a main page section: its image, title, description and type, optional activity
 * data and SPU list, a raw JSON page parameter next to typed page and layout parameter objects,
 * and fields used only for venues.
 */
package com.galbeto.fauna.api.entity;

import com.galbeto.fauna.kotlin.api.entity.MainPageSectionItemLayoutParam;

import java.io.Serializable;
import java.util.List;

public class MainPageSectionItemVO implements Serializable {
    public Long id;
    public String pageId;
    public String itemImg;
    public String itemTitle;
    public String itemDesc;
    public String itemType;
    public ActivityInfo activityView;//热门活动
    public List<ActivityInfo> activityViewList;//热门活动

    public MainPageSectionItemImgExif sectionItemImgExif;//实体
    /**
     * pageParam holds raw JSON text, while sectionItemPageParam is a typed object; nothing in this
     * class keeps the two in step.
     */
    public String pageParam;//JSon
    public MainPageSectionItemPageParam sectionItemPageParam;
    public MainPageSectionItemLayoutParam sectionItemLayoutParam;
    public List<SpuView> spuList;
    public String stationType;//场地专用
    public String stationValue;//场地专用
    public String venueImg;//场地专用
    public String planOfflineTime;//场地专用下线时间
}
