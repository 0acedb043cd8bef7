/*
 * Builds the client for the app configuration web service. The constructor takes the base URL from
 * the supplied AppConfigurationConfig and plugs in its own OkHttp client, and getApi hands out
 * that single instance. The OkHttp client uses a 30 s connect timeout and a 20 s read timeout,
 * plus a disk cache of up to 20 MB under the app's cache directory. Because getLogLevel returns
 * NONE, no logging interceptor is added.
 */
package com.talviren.echoes.core.data.access.webservice;

import android.content.Context;

import com.talviren.appconfigapi.AppConfigurationApi;
import com.talviren.echoes.core.data.appconfiguration.config.AppConfigurationConfig;
import com.talviren.echoes.core.utils.Log;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Api to app configuration
 */
public class AppConfig {

    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes, which still fits in an int before it is widened to
     * long.
     */
    private final static long CACHE_MAX_SIZE_BYTES = 20 * 1024 * 1024; // 20Mb
    private static final String LOG_TAG = "AppConfig";
    private static final long CONNECT_TIMEOUT_SECONDS = 30;
    private static final long READ_TIMEOUT_SECONDS = 20;

    // Members
    private final AppConfigurationApi api;

    public AppConfig(Context context, AppConfigurationConfig config) {
        api = new AppConfigurationApi.Builder()

                //Url
                .setBaseUrl(config.getBaseUrl())

                // Ok http client
                .setCustomClient(getHttpClient(context, getLogLevel()))

                // Build
                .build();
    }

    public AppConfigurationApi getApi() {
        return api;
    }

    /**
     * Returning NONE makes the check in getHttpClient skip the logging interceptor. Returning any
     * other level adds one.
     */
    private HttpLoggingInterceptor.Level getLogLevel() {
        return HttpLoggingInterceptor.Level.NONE;
    }

    private OkHttpClient getHttpClient(Context context, HttpLoggingInterceptor.Level logLevel) {

        // Create base builder
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        // Http Timeouts
        httpClientBuilder.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        // Add http log if needs
        if (logLevel != null && logLevel != HttpLoggingInterceptor.Level.NONE) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(logLevel);
            httpClientBuilder.addInterceptor(logging);
        }

        // Add http cache if needs
        Cache httpCache = getHttpCache(context);
        // A null here means getHttpCache failed, and the client then runs without an HTTP cache
        // instead of failing.
        if (httpCache != null) {
            httpClientBuilder.cache(httpCache);
        }

        // Build
        return httpClientBuilder.build();
    }

    private Cache getHttpCache(Context context) {
        // Any exception from getCacheDir or the Cache constructor is logged and turned into null,
        // so building AppConfig never fails because of the cache.
        try {
            File appConfigCacheDirectory = new File(context.getCacheDir(), ".appconfig");
            return new Cache(appConfigCacheDirectory, CACHE_MAX_SIZE_BYTES);
        } catch (Exception e) {
            Log.w(LOG_TAG, "getHttpCache: ", e);
            return null;
        }
    }

}
