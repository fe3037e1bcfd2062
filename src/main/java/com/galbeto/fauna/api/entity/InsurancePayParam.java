/*
 * Payment request covering a list of orders: payer identity, payment type and card, a transaction
 * sequence number, the lianRandomKey and lianPassword pair, the amount, a deposit value and a
 * linked account.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class InsurancePayParam implements Serializable {

    public String payType;
    public String outCardNo;
    public String name;
    public String idCard;
    public String txnSeqno;
    public String lianRandomKey;
    public String lianPassword;
    public String amount;
    public String depositConsume;
    public String linkedAcctno;

    public List<Long> orderIdList;
}
