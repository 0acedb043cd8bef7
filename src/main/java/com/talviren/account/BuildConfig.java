package com.talviren.account;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.talviren.account";

  public static final String CRUISER_API_BASE_PROD_URL = "https://gate.service.example/";

  public static final String CRUISER_API_BASE_STAGING_URL = "https://gate-staging.service.example/";

  public static final String CRUISER_API_BASE_PREPROD_URL = "https://gate-preprod.service.example/";

  public static final boolean MOCK_ENABLE = false;

  public static final String BUILD_TYPE = "release";
}
