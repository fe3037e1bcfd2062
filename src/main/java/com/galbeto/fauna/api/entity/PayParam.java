package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class PayParam implements Serializable {

   public String payType;//支付途径 WC-微信,AL-支付宝,BF-余额,LL-连连,LA-连连余额支付（如果走无协支付，直接传连连余额支付即可）
   public String payId;
   public List<Long> orderList;//订单ID（多笔的命名还是orderList）
   /**
    * Amounts in this class are strings, not BigDecimal, so they are passed along as text.
    */
   public String totalFee; //支付金额 (拼接多个orderFee)
   public String lianPassword;//连连支付密码
   public String lianAcctName;//连连用户名称
   public String lianCardNo;//连连查询到的绑卡信息号
   public String lianNoAgree;//连连查询到的绑卡信息号
   public String lianIdNo;//lianIdNo
   public String lianRandomKey;//lianRandomKey
   public String amount;//订单支付金额 (选有优惠券和折扣的情况，类似totalFee)
   public String txnSeqno;//连连返回
   public String linkedAcctno;//连连绑卡流水号
   public Long tradeOrderId;//子订单Id
   public Long partsOrderId;//零件单ID
   public Long lotteryId;//转盘奖品ID
}
