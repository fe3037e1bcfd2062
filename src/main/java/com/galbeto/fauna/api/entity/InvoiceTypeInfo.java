package com.galbeto.fauna.api.entity;

/**
 * Holds the two invoice kinds, T and Y, as separate fields rather than as a list.
 */
public class InvoiceTypeInfo {
    public InvoiceTypeItemInfo technologyFeeInvoiceItem;//T 技术服务费
    public InvoiceTypeItemInfo annualFeeInvoiceView;//Y 会员年费
}
