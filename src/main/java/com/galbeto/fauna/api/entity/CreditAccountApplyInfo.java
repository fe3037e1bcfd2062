package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * Serializable withdrawal request holding a loan contract number, a settlement card number and a
 * withdrawal method, all as strings.
 */
public class CreditAccountApplyInfo implements Serializable {


    public String loanContractSn; // 贷款合同号

    public String outCardNo; // 结算卡号

    public String payType; //提现方式
}
