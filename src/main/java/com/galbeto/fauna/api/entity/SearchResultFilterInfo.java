package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

// 搜索查询-结果过滤条件
public class SearchResultFilterInfo implements Serializable {

    // 字段名
    public String fieldName;

    // 名称
    public String display;

    // 子选项
    public List<SearchResultFilterItemInfo> items;
}
