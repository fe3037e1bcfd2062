/*
 * Serializable description of one prize: display images and texts, an exact BigDecimal amount, a
 * type string, and a page id with its MainPageSectionItemPageParam.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class MoneyRainPrizeInfo implements Serializable {

  public String prizeImg;
  public String prizeName;
  public BigDecimal prizeAmount;
  public String prizeType;
  public String prizeTitle;
  public String prizeTips;
  public String pageId;
  public MainPageSectionItemPageParam pageParam;
  public String bgImg;
}
