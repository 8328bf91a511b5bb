package com.pelmenex.healthy;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.pelmenex.vitality";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "vitality";
  public static final int VERSION_CODE = 158;
  public static final String VERSION_NAME = "1.0.2.229_260909";
  public static final boolean LOG_DEBUG = false;
}
