/*
 * Serializable bank card record for a person. It holds binding, verification and default flags,
 * card and holder details, bank display data and amount limits.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class BankInfo implements Serializable {

    /**
     * 人员ID
     */
    public Long personId;

    /**
     * Flags such as this one are strings rather than booleans, so checks compare string values.
     */
    public String isBindYee;

    public String bindMobile;

    public String noAgree;

    public String acctName;

    public String cardNo;

    public String idNo;

    @Deprecated
    public String cardType; // 使用 sqCardType
    /**
     * 银行代码
     */
    public String bankCode;
    /**
     * 提现验证结果
     */
    public String isWithdrawVerified;
    /**
     * 提现绑定卡(key的一种字符串拼接)
     */
    public String isWithdrawDefault;
    /**
     * id
     */
    public Long id;
    /**
     * ID关联银行ID字典表ID
     */
    public String sqCardType;

    /**
     * 是否默认
     */
    public String isDefault;

    /**
     * 验签流程实例ID
     */
    public Long verifyFlowInstanceId;

    /**
     * 异名验签流程状态
     */
    public String verifyFlowStatus;

    public String bankImage;

    public String bankName;

    /**
     * The limits are strings, so any arithmetic on them needs parsing first.
     */
    public String perDayAmount;

    public String perMonthAmount;

    public String perTimeAmount;

    public String remark;

    public String bankProvince;

    public String bankCity;

}
