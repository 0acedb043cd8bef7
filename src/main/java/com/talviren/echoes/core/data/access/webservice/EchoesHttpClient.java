/*
 * Wraps one OkHttpClient with connect and read timeouts given in seconds. The constructor is
 * package-private, so code outside this package gets an instance only through Builder, which fixes
 * the timeouts at 5 s connect and 10 s read.
 */
package com.talviren.echoes.core.data.access.webservice;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class EchoesHttpClient {
    public final OkHttpClient client;

    EchoesHttpClient(int connectTimeout, int readTimeout) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(readTimeout, TimeUnit.SECONDS);
        client = httpClientBuilder.build();
    }

    public static class Builder {
        static final int CONNECT_TIME_OUT_SECONDS = 5;
        static final int READ_TIME_OUT_SECONDS = 10;

        public EchoesHttpClient build() {
            return new EchoesHttpClient(CONNECT_TIME_OUT_SECONDS, READ_TIME_OUT_SECONDS);
        }

    }
}
