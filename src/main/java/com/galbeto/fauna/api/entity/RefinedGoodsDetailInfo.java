/*
 * Groups one goods record with its picture list and its material view list.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class RefinedGoodsDetailInfo implements Serializable{

    public RefinedGoodsInfo goods;
    public List<PictureInfo> goodsPicList;
    public List<GoodsMaterialInfo> goodsMaterialViewList;
}
