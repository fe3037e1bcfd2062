package com.galbeto.fauna.rxdownload;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.galbeto.fauna.rxdownload";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 301;
  public static final String VERSION_NAME = "3.0.1";
  public static final String LIBRARY_PACKAGE_NAME = "com.galbeto.fauna.rxdownload";
}
