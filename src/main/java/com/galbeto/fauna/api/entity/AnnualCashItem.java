/*
 * Serializable record of a reward application, with show flags and statuses kept as strings, a
 * BigDecimal price difference and a uri.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class AnnualCashItem implements Serializable {

    /**
     * 未读奖励申请id
     */
    public Long applyInvoiceId;

    public String isShow;
    public String isShowTip;
    public String status;
    public String adServerStatus;
    public String adServerStatusDispStatus;

    /** 未了解原因差额 */
    public BigDecimal diffPrice;

    /** 影响显示 是否显示慧开店码 */
    public String isShowHKDK;

    public String uri;
}
