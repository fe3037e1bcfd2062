/*
 * One row of a return order list. It pairs the goods summary with the store and ray-store ids and
 * names, the offered operations and the returned goods lines. Status and type appear both as raw
 * codes and as display texts. Times are plain strings.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ReturnOrderListInfo implements Serializable{

    public Long id;
    public Long userId;
    public Long orderId;
    public Long goodsId;
    public String goodsName;
    public String goodsImg;
    public Long spuId;
    /**
     * Raw status code; returnStatusDisplay beside it holds the text shown for it.
     */
    public String returnStatus;
    public String returnStatusDisplay;
    public BigDecimal returnAmount;
    public String returnTime;
    public String returnSn;
    public String returnTypeDisplay;
    public String returnType;
    public String propDetailName1;
    public String propDetailName2;
    public Integer goodsNumber;
    // 门店id
    public Long storeId;
    // 门店名称
    public String storeName;
    // 门店id
    public Long rayStoreId;
    // 门店名称
    public String rayStoreName;
    public String storeType;
    public String status;
    public String statusName;
    public String returnTimeStr;
    /**
     * Operation entries available for this row.
     */
    public List<OrderOperationObj> orderOperationList;
    /**
     * Goods lines of this return, each a ReturnGoodsInfo.
     */
    public List<ReturnGoodsInfo> returnOrderGoodsList;



    /**
     * 海华标识 0-商云
     */
    public String orderOriginIcon;

    /**
     * A Boolean, so null is possible besides true and false.
     */
    public Boolean isClose;//true-已关闭，false-还未关闭
}
