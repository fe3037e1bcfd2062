/*
 * Holds a store warehouse: region ids and address, name, description, contacts and phone numbers,
 * type, the stock it uses, region names, a base price and a region id.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * api 返回
 */

public class StoreWareHouseInfo implements Serializable {
    public Long id;
    public Long storeId;      // 店铺ID
    public Long provinceId;
    public Long cityId;
    public Long districtId;
    public Long streetId;
    public String address;    // 详细地址
    public String whName;     // 名称
    public String whDesc;   // 描述
    public String contactName;//负责人
    public String contactMobile;//负责人手机号码
    public String telephone;//联系电话
    public String whType;   //仓库类型
    public Long stockId;    //使用库存ID
    public List<String> regionNameList;//区域
    public BigDecimal basePrice;
    /**
     * Held as String, while the other ids here are Long.
     */
    public String whRegionId;

}
