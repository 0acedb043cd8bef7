/*
 * Wraps a Retrofit service that fetches one app's configuration as JSON through Gson. The Builder
 * collects an optional OkHttpClient and the base URL, and build creates one Retrofit instance per
 * api; getAppConfiguration then runs the call synchronously and turns every failure into
 * AppConfigurationDataException.
 */
package com.talviren.appconfigapi;

import com.talviren.appconfigapi.exception.AppConfigurationDataException;
import com.talviren.appconfigapi.exception.AppConfigurationException;
import com.talviren.appconfigapi.model.AppConfiguration;
import com.talviren.appconfigapi.model.result.AwsAppConfiguration;

import java.io.IOException;

import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API fetching the app configuration. Built with {@link AppConfigurationApi.Builder}.
 */
public class AppConfigurationApi {

    private final AppConfigurationService service;

    private AppConfigurationApi(final OkHttpClient client, final String baseUrl) {
        // Retrofit rejects a null base URL and one not ending in '/', so build fails unless
        // setBaseUrl was given such a URL.
        this.service = new retrofit2.Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build().create(AppConfigurationService.class);
    }

    /**
     * Return the configuration of the given app.
     *
     * @throws AppConfigurationException when the request fails or returns no configuration
     */
    public AppConfiguration getAppConfiguration(final String appName) throws AppConfigurationException {
        try {
            // execute blocks the calling thread until the response arrives, so this must run off
            // the main thread.
            final Response<AwsAppConfiguration> response = service.getAppConfiguration(appName).execute();
            // A non-2xx status and a 2xx with an empty body are treated alike; this throw is not
            // an IOException, so the catch below does not handle it.
            if (!response.isSuccessful() || response.body() == null) {
                throw new AppConfigurationDataException();
            }
            return response.body();
        } catch (final IOException e) {
            throw new AppConfigurationDataException();
        }
    }

    public static class Builder {

        private String baseUrl = null;
        private OkHttpClient httpClient = null;

        public Builder setBaseUrl(final String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setCustomClient(final OkHttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        /**
         * Without a custom client, a plain OkHttpClient is used.
         */
        public AppConfigurationApi build() {
            return new AppConfigurationApi(httpClient != null ? httpClient : new OkHttpClient(), baseUrl);
        }
    }
}
