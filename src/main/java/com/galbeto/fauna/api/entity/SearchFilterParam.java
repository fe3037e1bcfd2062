package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

// 搜索查询-过滤条件
public class SearchFilterParam implements Serializable {

    // 字段名称
    public String fieldName;

    // 值
    public List<String> values;


}
