/*
 * Serializable wrapper around a single URL string.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class PointConsumeInfo implements Serializable {

  public String url;
}
