package com.pelmenex.my_module;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.pelmenex.my_module";
  public static final String BUILD_TYPE = "release";
  public static final String FEEDBACK_IMG_PATH = "feedback/vitality/";
  public static final String FLAVOR = "vitality";
}
