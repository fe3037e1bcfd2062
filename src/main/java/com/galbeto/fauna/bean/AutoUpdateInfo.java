package com.galbeto.fauna.bean;

import java.io.Serializable;

/**
 * Every field is a String, including version codes and the Y/N flags, so callers must parse them.
 */
public class AutoUpdateInfo implements Serializable{
	
	public String versionCode ;   // 服务器端的版本号
	public String versionName ;    // 服务器端的版本号名字
	public String isForced ;  // 是否强制更新  Y   /N
	public String lastForcedVersionCode ;    // 所有 低于此版本更新的版本  , 都需要 强制  更新这个 版本   
	public String downloadUrl ;  // 下载apk的地址
	public String updateNote ;  // 更新提示语
	public String isShow ;   // 是否显示
	public String md5;

	public String osVersion;

	
}
