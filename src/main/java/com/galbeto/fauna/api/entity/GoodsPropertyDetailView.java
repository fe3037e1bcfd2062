/*
 * One option of a goods property, linked by propId, with its name and two images.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class GoodsPropertyDetailView implements Serializable {
    public Long id;
    public Long propId;
    public String detailName;
    public String goodsImg;
    public String detailImg;
}
