/*
 * Serializable goods picture: URL, Integer main-picture flag, and ids tying it to a goods item, a
 * draft and a goods-car entry.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * Description：商品图片
 */
public class CreateGoodsPicInfo implements Serializable {

    public Long id; //id

    public Long goodsId; // 商品Id

    public String imgUrl;

    public Integer isMain; // 是否是主图

    public Long draftId;

    public Long goodsCarId;
}
