package com.galbeto.fauna.scanner;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.galbeto.fauna.scanner";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 313;
  public static final String VERSION_NAME = "3.1.3";
  public static final String LIBRARY_PACKAGE_NAME = "com.galbeto.fauna.scanner";
}
