/*
 * Serializable result of a business-hours check: a primitive flag that defaults to false on a new
 * instance, plus the text to show.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 *  营业时间段限制数据bean
 */
public class CheckStoreLimitBean implements Serializable{
  public boolean isLimit;   //true,按照营业时间给客服，false可以发起咨询
  public String msg;        //根据配置文件，后台返回不同文本
}
