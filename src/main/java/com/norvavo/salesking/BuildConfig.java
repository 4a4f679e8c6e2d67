package com.norvavo.salesking;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.client";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "client";
  public static final int VERSION_CODE = 158;
  public static final String VERSION_NAME = "1.8.96";
  public static final Boolean DEBUG_MODE = false;
  public static final int DEBUGMODE = 0;
  public static final boolean CHANGE_APP_STYLE = true;
  public static final boolean CREATE_SHORTUCT = false;
  public static final boolean GOOGLELOGIN = false;
  public static final boolean MICROSOFTLOGIN = false;
  public static final String URL = "client";
}
