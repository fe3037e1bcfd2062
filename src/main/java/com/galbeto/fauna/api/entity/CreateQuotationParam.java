package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable quote request that ties a reply id to a requirement id and adds item lines, a
 * remark and remark pictures.
 */
public class CreateQuotationParam implements Serializable {

    /*报价id*/
    public Long replyId;

    /*需求id*/
    public Long requireId;

    /*报价列表*/
    public List<CreateQuotationItemParam> itemList;

    /*备注*/
    public String remark;

    public List<PictureInfo> remarkImgList;
}
