package com.talviren.echoes.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talviren.echoes.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final int LOG_LEVEL = 6;
  public static final boolean PLAYER_DEBUG_LOGGER_ENABLE = false;
  public static final boolean DEBUG_STEP_RECORDER_ENABLE = false;
  public static final boolean CAST_ENABLED = true;
  public static final String CAST_DEFAULT_ART_BASE_URL = "https://cdn.broadcaster.example/static/cast/covers/";
  public static final String PLAYER_CAST_ALBUM_ART_PRESET = "600x600";
  public static final String STATION_SCREEN_TOP_SHOW_ITEM_ART_PRESET = "266x266";
  public static final String SHOW_SCREEN_ART_PRESET = "568x568";
  public static final String SEARCH_SCREEN_SHOW_ITEM_ART_PRESET = "266x266";
  public static final String DIFFUSION_MAIN_SCREEN_ART_PRESET = "868x696";
  public static final String PLAYER_METADATA_ART_URI_PRESET = "266x266";
  public static final String PLAYER_METADATA_ART_LARGE_URI_PRESET = "568x568";
  public static final String CRUISER_API_BASE_URL = "https://api.broadcaster.example/v1/";
  public static final String CRUISER_API_IMAGE_PATH = "services/embed/image/";
  public static final String CRUISER_API_USER_AGENT = "Broadcaster";
  public static final String CRUISER_API_TOKEN = "YOUR_API_TOKEN";
  public static final String KIRBY_API_BASE_URL = "https://config.broadcaster.example/";
  public static final long WS_REFRESH_DATA_FOREGROUND_TIME_MS = 32000L;
  public static final long WS_REFRESH_DATA_TRACK_BACKGROUND_TIME_MS = 60000L;
  public static final long WS_REFRESH_DATA_TALK_BACKGROUND_TIME_MS = 600000L;
  public static final long PERSONALIZATION_HIT_TIME_MILLIS = 600000L;
  public static final String PODCASTS_PACKAGE_ID = "fr.talviren.rfpodcasts";
  public static final String CRUISER_API_STAGING_BASE_URL = "https://staging.broadcaster.example/v1/";
}
