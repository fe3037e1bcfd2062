/*
 * Serializable sample record: id, owning brand id, picture and name.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class PatternInfo implements Serializable {

    public Long id; //货样id
    public Long brandId; //品牌id
    public String patternPic; //货样图片
    public String patternName; //货样名称
}
