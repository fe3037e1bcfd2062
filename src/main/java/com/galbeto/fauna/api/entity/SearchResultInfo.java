package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

// 搜索查询-结果
public class SearchResultInfo implements Serializable {

    // 商品列表
    public List<SpuView> spuList;

    // 商家列表
    public List<StoreInfo> stores;

    // 地区过滤选项
    public List<SearchResultFilterInfo> filters;//serverList一级

    // 地区过滤选项
    public List<SearchResultFilterInfo> provinceFilters;//全国一级



}
