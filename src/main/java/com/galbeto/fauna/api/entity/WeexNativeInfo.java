/*
 * Native app, device, user and location values gathered in one object, a wider set than
 * WebViewJSResult. Types differ from that class: chooseCityId is a String, isLogin a Boolean and
 * userId a Long, so copying between them needs conversion.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * weex原生参数模型
 *
 */
public class WeexNativeInfo implements Serializable{
	public String appVersion;
	public String system;
	public String osVersion;
	public String pushType;
	public String jpushId;
	public String chooseCityId;
	public Boolean isLogin;
	public String deviceId;
	public String sessionId;
	public Long userId;
	public String userMobile;
	public String userSalesLogin;
	public String userInfo;
	public String weexFileVersion;
	public String buyerType;//买家类型
	public String sellerType;//卖家类型
	public Double lat;//纬度
	public Double lon;//经度
	public String env;// - 环境变量（-prod, -test，-test2， -test3）
	public String iconFilePath;// 图标路径
	public String flagship;// 品牌店
	public String isRay;// 是否是原厂直销版本
	public String pkgName;// androidd端的包名
	public String flagChnl;// 渠道
	public String appName;
	public String personalRecommend;//个性化开关
	public String traceKey;
	public Integer appVersionCode;
	public Double cacheSize;
	public String faunaBaseUrl;

}
