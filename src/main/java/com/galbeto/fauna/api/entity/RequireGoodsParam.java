/*
 * One requested part in a purchase request, linked back to it by requireId, with name, count,
 * remark, BigDecimal price and quality strings.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class RequireGoodsParam implements Serializable {

    /**
     * 主键
     */
    public Long id;

    /**
     * 所属求购Id
     */
    public Long requireId;

    /**
     * 零件名称
     */
    public String itemName;

    /**
     * 数量
     */
    public Integer itemNum;

    public String remark;

    public BigDecimal itemPrice;

    public List<String> itemQualityList;

    /**
     * Pictures come in three forms: one imgUrl, a plain url list, and RequireListPicInfo records.
     */
    public String imgUrl;

    public List<String> imgUrlList;

    public List<RequireListPicInfo>  itemPicVOList;
}
