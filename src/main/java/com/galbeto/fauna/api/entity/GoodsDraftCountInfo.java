/*
 * Goods counts by listing and review state. Each is a boxed Integer and so may be null.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class GoodsDraftCountInfo implements Serializable {
    public Integer onSaleNum; // 已上架

    public Integer unAuditNum; // 未提交审核

    public Integer unPassedNum; // 审核未通过

    public Integer unSaleNum; // 未上架

    public Integer passedNum; // 审核通过
}
