package com.galbeto.fauna.api.entity;

import java.io.Serializable;

// 搜索查询-排序参数
public class SearchSortsParam implements Serializable {

    // 排序字段
    public String field;

    // 排序顺序
    public String order;







}
