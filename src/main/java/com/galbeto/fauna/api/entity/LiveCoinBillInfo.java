/*
 * One ledger entry of a user's live-stream coin account: balance before the trade, traded amount,
 * display strings for both, trade type and reason codes, a record key, the user id and the
 * creation time.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 直播活动-->领喵币-->我的喵币--->
 * 对应再管局直播--账户流水表(LiveAccountRecord)
 */
public class LiveCoinBillInfo implements Serializable {

    public Long id;

    public Long coinAccountId;
    //交易前元喵币余额
    public BigDecimal amount;
    //交易喵币金额
    public BigDecimal tradeAmount;
    //交易前元喵币余额描述"
    public String dispAmount;
    //元喵币交易金额描述
    public String dispTradeAmount;
    /**
     * tradeType: Transaction type 交易类型，见常量Constants.AccountHistoryTradeType
     *    //目前类型值为：I(收入)，E（支出）
     * tradeReasonType: Transaction Reason Type 交易原因类型，见常量Constants.LiveAccountHistoryTradeReasonType
     *    //目前类型值为：W-提现申请；E-提现申请失败退回；D-提现完成；L-领取元喵币；R-打赏支付;T-打赏接收；P-打赏提成
     *
     */
    public String tradeType;
    public String tradeReasonType;
    /**
     * Display text for the reason code, kept beside the raw tradeReasonType value.
     */
    public String dispTradeReasonType;
    public String recordKey;
    public Long userId;

    /**
     * gmtCreate is held as a String, so any date comparison needs a parse first.
     */
    public String gmtCreate;

}
