package com.dalverix.common;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.dalverix.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.0.7";
  public static final String DIGTRE_SERVER_NOVEL_HTTP = "http://203.0.113.1:8080/";
  public static final String DIGTRE_SERVER_TEXT_HTTP = "http://203.0.113.2/";
  public static final String DIGTRE_SERVER_USER_HTTP = "http://203.0.113.3:8080/";
  public static final String DIGTRE_SERVER_WEB = "http://203.0.113.3:8080/noverHtml5/";
}
