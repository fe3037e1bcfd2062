/*
 * One selectable invoice type with a key, a display name, whether invoicing is supported, and the
 * invoice amount.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class InvoiceTypeItemInfo implements Serializable {

    public String key;

    public String displayName;

    /**
     * This is a primitive boolean, so it defaults to false when not set.
     */
    public boolean isCheck;//是否支持开发票

    public BigDecimal invoiceAmount;//发票金额
}
