/*
 * Serializable payment request body. Every field, including amounts, dates, coordinates and ids,
 * is a String, so callers must format numbers and times before setting them.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class CmbReqData implements Serializable {
    public String merchantNo;

    public String branchNo;

    public String orderNo;

    public String merchantSerialNo;

    public String dateTime;

    /**
     * Text, not BigDecimal, so its decimal format is set by whoever fills it, not checked here.
     */
    public String amount;

    public String date;

    public String expireTimeSpan;

    public String clientIP;

    public String lat;

    public String lon;

    public String mobile;

    public String argNo;

    public String riskLevel;

    public String cardType;

    /**
     * Each notice URL has a matching ...Para field beside it: payNoticePara for payment and
     * signNoticePara for signing.
     */
    public String payNoticeUrl;

    public String payNoticePara;

    public String userId;

    public String returnUrl;

    public String signNoticeUrl;

    public String signNoticePara;

}
