/*
 * Device and session values returned to a JS call: versions, push type and id, chosen city, user,
 * session, device and login state.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * 运营平台原生JS方法返回参数模型
 * 
 * 
 */
public class WebViewJSResult implements Serializable{
	public String appVersion;
	public String system;
	public String osVersion;
	public String pushType;
	public String jpushId;
	public int chooseCityId;
	public int userId;
	public String sessionId;
	public String deviceId;
	public String userType;
	public boolean isLogin;
}
