/*
 * Serializable data holder of app-wide metadata fields with no logic; values are read and written
 * directly through its public fields.
 */
package com.galbeto.fauna.api.entity;

import com.galbeto.fauna.kotlin.api.entity.BootstrapInfo;
import com.galbeto.fauna.kotlin.api.entity.WorkOrderInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MetaDataInfo implements Serializable {
  public String traceUrl;
  public Map<String, String> flagshipIcon;
  public MainPageBottomIconInfo bottomNavBarIcon;
  public List<MemberLevelInfo> memberLevelBg;
  /**
   * Boxed Long and Integer fields can hold null, unlike primitives, so readers must check them
   * before unboxing.
   */
  public Long topRefreshInterval;
  public String navBgColor;
  public Long suicideInterval;
  public Integer tabHeight;
  public String mainPageNavBgColor;
  public String ultimateNavBgColor;
  public String cmdImUserName;
  public String httpsSwitch;
  public String upyunHttpsSwitch;
  public String upaiyunAddress;
  public String goodsSearchHolder;
  public String storeSearchHolder;
  public String defaultCoin;
  public String defaultCoupons;
  public WorkOrderInfo workOrder;
  public BootstrapInfo bootstrapInfo;
}
