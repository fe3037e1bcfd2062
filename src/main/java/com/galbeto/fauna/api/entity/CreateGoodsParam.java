/*
 * Serializable request body for creating or editing a goods item. It carries names, codes, units,
 * BigDecimal price, category and brand, then lists of attributes, warehouse prices, fitting car
 * models, pictures and warehouse delivery settings, plus spu and store links. All fields are
 * public and set directly, with no checks here.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：创建商品传的参数
 */
public class CreateGoodsParam implements Serializable {

    /*商品ID*/
    public Long goodsId;

    /*商品名称*/
    public String goodsName;

    /*商品编号*/
    public String goodsSn;

    /*商品单位*/
    public String unit;

    /*初次进货数量*/
    public Integer buyMin;

    /*包装数量*/
    public Integer packNum;

    /*包装单位*/
    public String packUnit;

    public String goodsDesc;

    public BigDecimal goodsPrice;

    public Long catId;

    public String catName;

    public String approveResult;

    public Long brandId;

    public String brandName;

    public String draftStatus;

    public String qualityAssure;

    public String qualityName;

    public String quality;

    public String saleType;

    public String goodsType;

    public String keywords;

    public String goodsImg;

    public String goodsBrief;

    //商品属性
    public List<CreateGoodsAttr> attrArray;
    /**
     * A second CreateGoodsAttr list next to attrArray; the class does not keep the two in step.
     */
    public List<CreateGoodsAttr> goodsAttrAndValList;

    //是否立即上架
    public String isOnSale;


    //价格
    public List<WareHousePriceInfo> warehousePrices;

    //商品适用车型
    public List<CarCategoryInfo> goodsCarDraftList;

    /**
     * Picture records for the goods, each carrying its own main-picture flag.
     */
    public List<CreateGoodsPicInfo> goodsPicDraftList;

    /**
     * The only list that starts as an empty ArrayList, so it is non-null on a new instance unless
     * reassigned; every other list starts null.
     */
    public List<GoodsAttrInfo> attrInfoList = new ArrayList<>(); //商品属性

    /*配送设置*/
    public List<StoreWareHouseInfo> warehouseAndCityViewList; //仓库

    /*基本信息*/
    //商品编码
    public String oeCode;
    //商品昵称
    public String goodsNickName;
    //代发起送
    public Integer buyStep;
    //满减
    public String enoughCut;

    //商品库相关
    public Long id;
    //spuId
    public Long spuId;
    //SPU商品信息
    public SpuView spuView;
    //门店ID
    public Long storeId;


}
