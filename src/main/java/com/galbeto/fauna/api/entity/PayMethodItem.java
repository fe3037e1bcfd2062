/*
 * Serializable pay-method entry: id, bank logo, name, description, optional discount text and
 * amount, a nullable usability flag and a card number.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayMethodItem implements Serializable {

    public String payId;
    public String bankLogo;
    public String payName;
    public String desc;
    public String discountDesc; // 折扣描述，目前为红包会显示
    public BigDecimal discountFee; // 折扣金额，目前为红包会显示
    public Boolean couldUse;
    public String lianCardNo;
}
