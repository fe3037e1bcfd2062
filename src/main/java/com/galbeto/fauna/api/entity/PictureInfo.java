/*
 * Serializable image record: id, table name, description, URL, main flag, order, resource and
 * goods ids, tab icons, and a page target.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class PictureInfo implements Serializable {

  public Long id;
  public String tableName;
  public String imgDesc;
  public String imgUrl;
  public Integer isMain;
  public Integer imgOrder;
  public Integer resId;
  public Long goodsId;
  public String pageId;
  public String personalTabIcon;
  public String personalTabImg;
  public MainPageSectionItemPageParam pageParam;
}
