/*
 * One wallet payment for the listed order ids, with the amount as a string, a payType and an
 * optional lotteryId.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class WalletPayParam implements Serializable {
    public String amount;//一次性支付的总金额
    public String payType;
    public List<Long> orderIdList;
    public Long lotteryId;//可选
}
