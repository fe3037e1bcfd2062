/*
 * Data for creating or editing a goods item: ids and serial numbers, category and brand, buying
 * step and minimum, price, quality and shelf life, packaging, attributes, pictures, compatible car
 * categories, SKUs and warehouses. It nests other entities, among them SpuView, GoodsAttrInfo,
 * CreateGoodsPicInfo, CarCategoryInfo, UploadGoodsSkuItem and StoreWareHouseInfo.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class UploadGoodsParam implements Serializable {
	public Long id;
	public Long spuId;
	public String goodsName;
	public String goodsSn;
	public String spuSn;
	public String goodsNickName;
	public Long catId;
	public String catName;
	public Long brandId;
	public String brandName;
	public Integer buyStep;
	public Integer buyMin;
	public String unit;
	public BigDecimal goodsPrice;
	public String goodsBrief;
	public String spuImg;
	public List<String> cityNameList;	
	public String checkRaySpuAction;
	/**
	 * Boxed Boolean, so an unset value stays null instead of false.
	 */
	public Boolean isAllIn;
	public String qualityName;
	public String oeCode;
	public String quality;
	public String qualityAssure;//保质期
	public String packUnit;
	/**
	 * 是否需要车型信息，0：不需要，1：需要
	 */
	public int needCarCategory;
	public Integer packNum;//包装数
	/**
	 * Primitive boolean, so it is false unless set.
	 */
	public boolean deleteFromActivity;
	public SpuView spuView;
	public List<GoodsTypeView> tagObjViewList;
	public List<Long> tagIdList;
	public String newWarehouse;
	public List<GoodsAttrInfo> goodsAttrAndValList;//新属性
	public List<GoodsAttrInfo> attrArray;
	public List<CreateGoodsPicInfo> goodsPicDraftList;
	public List<CarCategoryInfo> goodsCarDraftList;
	public List<GoodsPropertyView> propInfo;//属性
	public List<UploadGoodsSkuItem> skuInfoList;

	public List<StoreWareHouseInfo> warehouseAndCityViewList;
	public List<Long> warehouseIdList;
	
	/**
	 * 获取商品价格需要的参数
	 */
	public String raySpuPriceHandleKey; 
}
