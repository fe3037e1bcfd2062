package com.galbeto.flora.library.wechat;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.galbeto.flora.library.wechat";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 301;
  public static final String versionName = "3.0.1";
  @Deprecated
  public static final String applicationIdLegacy = "com.galbeto.flora.library.wechat";
}
