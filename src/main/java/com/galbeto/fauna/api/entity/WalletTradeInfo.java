/*
 * One wallet transaction record: amount and creation time as strings, the raw trade, source and
 * reason types alongside their display texts, status, related ids, two deposit account ids and a
 * free-form attrMap of string pairs.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.Map;

public class WalletTradeInfo implements Serializable {
    public Long id;
    public String tradeAmountStr;
    public String tradeReasonTypeDisplay;
    public String tradeSrcTypeDisplay;
    public String tradeTypeDisplay;
    public String createTimeStr;
    public String tradeType;
    public String paymentRecordKey;
    public String tradeSrcType;
    public String remark;
    public String tradeReasonType;
    public String status;
    public String refIds;
    public String relationName;
    public Long relationDepositAccountId;
    public Map<String, String> attrMap;
    public Long depositAccountId;
}
