/*
 * Serializable holder of three string lists, named for business brands, categories and cars.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class ModifyStoreBizParam implements Serializable {

  public List<String> bizBrandList;
  public List<String> bizCatList;
  public List<String> bizCarList;
}
