package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * start, pageSize and validStatus are primitive ints, so any left unset read as 0 rather than
 * null.
 */
public class QueryPrefectureListParam implements Serializable {

    public int start;

    public int pageSize;

    public int validStatus;

    /**
     * 专区商户关键字，只允许单个字段搜索
     * name模糊匹配
     * */
    public String proKey;
    /**
     * 专区商户关键字或者主营范围关键字
     * */
    public String keyword;

    /**
     * 城市ID
     */
    public Long cityId;

    /**
     * 排序key
     * time时间排序 distance距离排序
     */
    public String sortKey;

    /**
     * 排序值，时间：升序 asc, 降序 desc  距离：升序 asc
     */
    public String sortValue;

}
