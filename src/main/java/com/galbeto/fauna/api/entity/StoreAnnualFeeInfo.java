/*
 * Holds a store's annual-fee data: name and level, contract start and end, renewal and picture
 * URIs, and five AnnualCashItem sections for contract version, service content, invoice, annual
 * fee and advertising fees.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * 门店相关的实体
 */

public class StoreAnnualFeeInfo implements Serializable {

    public String storeName;//店铺名称
    public String level;// 门店等级

    /**
     * 合同续签
     */
    public String contractStartTime;//合同开始时间
    public String contractEndTime;   //合同结束时间
    public String renewalUri;//续签的URI
    public String storeAnnualFeePicUri;

    /**
     * 《供应商合同》版本
     * 《服务内容》
     * 《发票事宜》
     * 《年费缴纳》
     */
    public AnnualCashItem contractVersionItem;
    public AnnualCashItem serviceContentItem;
    public AnnualCashItem contractInvoiceItem;
    public AnnualCashItem annualCashItem;
    /**
     * 广告费用
     */
    public AnnualCashItem adFeeItem;
}
