/*
 * Serializable pair of a string key and its string value.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class MessageInfo implements Serializable {
  public String key;
  public String value;
}
