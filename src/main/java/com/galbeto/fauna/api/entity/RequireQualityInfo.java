package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * 配件等级信息
 */
public class RequireQualityInfo implements Serializable {

    /**
     * 配件等级
     */
    public String quality;

    /**
     * 配件等级名称
     */
    public String qualityName;
}
