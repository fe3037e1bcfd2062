package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable inquiry request. It holds car brand, series and year ids, the VIN as text and as a
 * picture reference, the end time as a string, a delivery address id and the goods asked about.
 */
public class CreateRequireParam implements Serializable {

    /*车品牌id*/
    public Long carBrandId;

    /*车系id*/
    public Long carSeriesId;

    /*车年款*/
    public Long carYearId;

    /*车vin码*/
    public String carVin;

    /*车图片*/
    public String carVinPic;

    /*截止时间*/
    public String gmtEnd;

    /*地址id*/
    public Long userAddressId;

    /*询价商品*/
    public List<RequireGoodsParam> itemList;

}
