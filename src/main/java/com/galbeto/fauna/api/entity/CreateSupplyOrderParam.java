package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 创建备货单参数
 */
public class CreateSupplyOrderParam implements Serializable {

    //收货地址列表
    public List<RegionInfo> receiveRegionList;
}
