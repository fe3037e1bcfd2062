/*
 * A withdrawal request: amount as a string, target cardNo and bankId, a remark and a verifyCode.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class WithdrawInfo implements Serializable {

    public String amount;
    public String cardNo;
    public String remark;
    public String bankId;
    public String verifyCode;


}
