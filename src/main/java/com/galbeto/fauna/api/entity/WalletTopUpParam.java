/*
 * Top-up request: payer idCard and name, outCardNo, amount as a string, payType, outNo and a
 * depositProductId.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class WalletTopUpParam implements Serializable {
    public String idCard;
    public String name;
    public String outCardNo;
    public String amount;
    public String payType;
    public String outNo;
    public Long depositProductId;
}
