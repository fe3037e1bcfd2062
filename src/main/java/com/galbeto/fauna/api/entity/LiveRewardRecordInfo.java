/*
 * One tipping record in the live-stream coin system: the sender, the sender's balance before the
 * trade, the trade amount, unit price and count, the reward name and anchor nickname, with a
 * display string beside each amount.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

 public class LiveRewardRecordInfo implements Serializable {
     public Long id;
     public Long rewardId;
     public Long fromUserId;
     /**
      * 交易前元喵币余额
      */
     public BigDecimal fromCoinBalanceAmount;
     /**
      * 交易喵币币金额
      */
     public BigDecimal tradeAmount;
     /**
      * 交易前元喵币余额描述"
      */
     public String dispFromCoinBalanceAmount;
     /**
      * 元喵币交易金额描述
      */
     public String dispTradeAmount;
     /**
      * tradeType: Transaction type 交易类型，见常量Constants.AccountHistoryTradeType
      * //目前类型值为：I(收入)，E（支出）
      * tradeReasonType: Transaction Reason Type 交易原因类型，见常量Constants.LiveAccountHistoryTradeReasonType
      * //目前类型值为：W-提现申请；E-提现申请失败退回；D-提现完成；L-领取元喵币；R-打赏支付;T-打赏接收；P-打赏提成
      *
      */
     public String tradeType;
     /**
      * tradeReasonType uses the same code set as LiveCoinBillInfo; within tipping, R marks the
      * payment, T the receipt and P the commission.
      */
     public String tradeReasonType;
     /**
      * 交易原因描述
      */
     public String dispTradeReasonType;
     /**
      * 交易时单价
      */
     public BigDecimal tradePrice;
     /**
      * Display form of tradePrice, kept apart from the BigDecimal value used for amounts.
      */
     public String dispTradePrice;
     /**
      * 交易商品个数
      */
     public Integer tradeNumber;
     /**
      * rewardName names the item that tradeNumber counts, so tradeAmount relates to tradePrice
      * times tradeNumber.
      */
     public String rewardName;
     /**
      * 主播昵称
      */
     public String anchorNickName;
     public String recordKey;
     public Long userId;
     /**
      * gmtCreate is held as a String, so sorting or comparing records by time needs a parse first.
      */
     public String gmtCreate;
 }
