/*
 * A named notification, notiName, with an ext map of extra values.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * Weex JS方法调用参数
 */
public class WebViewJSParam implements Serializable{
	public String notiName;
	public Map<String,Object> ext;
}
