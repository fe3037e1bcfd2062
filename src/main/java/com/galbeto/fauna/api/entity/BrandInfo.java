package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * <p>Description: 品牌信息</p>
 */
public class BrandInfo implements Serializable {

    /**
     * ID
     */
    public Long id;

    /**
     * 品牌名称
     */
    public String brandName;

    /**
     * 英文首字母
     */
    public String firstLetter;

    /**
     * LOGO
     */
    public String brandLogo;

    /**
     * 品牌描述
     */
    public String brandDesc;

    /**
     * 品牌官网
     */
    public String brandWebsite;

    /**
     * 排序
     */
    public String brandOrder;
}
