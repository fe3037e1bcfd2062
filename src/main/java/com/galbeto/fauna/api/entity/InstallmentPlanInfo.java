/*
 * A repayment plan offer: the drawn amount, the first repayment date, and a list of schemes, each
 * for one phase count.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class InstallmentPlanInfo implements Serializable {
    public String drawAmountStr;//"金额"
    public String firstRepayDateStr;//"第一期付款时间"
    public List<InstallmentPlanItemInfo> repayPhasesInfoList;
}
