/*
 * Serializable fee breakdown in which every amount, and also isReceived, is a String, so any
 * arithmetic needs a parse first, for example into BigDecimal.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class OrderShopFeeInfo implements Serializable {

  public String orderAmount;
  public String couponsAmount;
  public String receiptsAmount;
  public String shopAmount;
  public String pointDiscountAmount;
  public String coinDiscountAmount;
  public String logisticsFee;
  public String techniqueFee;
  public String channelFee;
  public String totalFee;
  public String remitAmount;
  public String preAmount;
  public String isReceived;
}
