/*
 * Serializable activity entry: type, image, URL, goods and store ids, native and activity keys,
 * kind, and a page id with its parameters.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class OrderActivityInfo implements Serializable {

  public String type;
  public String img;
  public String url;
  public Long goodsId;
  public Long storeId;
  public String nativeKey;
  public String activityKey;
  public String activityKind;
  public String pageId;
  public MainPageSectionItemPageParam pageParam;
}
