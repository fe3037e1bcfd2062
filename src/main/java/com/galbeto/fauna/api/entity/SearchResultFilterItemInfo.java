package com.galbeto.fauna.api.entity;

import java.io.Serializable;

// 搜索查询-结果过滤内容
public class SearchResultFilterItemInfo implements Serializable {

    // 名称
    public String display;

    // 值
    public String value;

    // 城市子选项
    public SearchResultFilterInfo city;




}
