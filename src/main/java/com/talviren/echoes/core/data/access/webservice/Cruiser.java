/*
 * Builds the Cruiser web service client and keeps a server clock in step with HTTP responses. The
 * constructor sets up the API with fixed base URL, token, user agent, timeouts, a 20 MB disk cache
 * and three interceptors, then registers itself on the EventBus. The host interceptor lets an
 * UpdateBaseHostEvent redirect later requests to another host. The date interceptor reads each
 * network response's Date header and posts an UpdateClockEvent. This same object receives that
 * event and stores the server and local times in the ServerClockDatastore.
 */
package com.talviren.echoes.core.data.access.webservice;

import android.content.Context;
import androidx.annotation.NonNull;

import com.talviren.android.cruiserapi.ws.CruiserApi;
import com.talviren.echoes.core.data.serverclock.ServerClockDatastore;
import com.talviren.echoes.core.domain.settings.event.UpdateBaseHostEvent;
import com.talviren.echoes.core.utils.Log;
import com.readystatesoftware.chuck.ChuckInterceptor;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Cruiser {

    //Static
    private final static long CACHE_MAX_SIZE_BYTES = 20 * 1024 * 1024; // 20Mb
    private static final String LOG_TAG = "Cruiser";
    private static final long CONNECT_TIMEOUT_SECONDS = 30;
    private static final long READ_TIMEOUT_SECONDS = 20;

    //Members
    private final CruiserApi api;
    private final ServerClockDatastore serverClockDatastore;
    /**
     * Kept as a field so that OnEvent can change the host this interceptor applies after the API
     * has been built.
     */
    private final HostInterceptor hostInterceptor;

    public Cruiser(Context context, EventBus eventBus, ServerClockDatastore serverClockDatastore) {
        this.serverClockDatastore = serverClockDatastore;
        this.hostInterceptor = new HostInterceptor();

        // The host interceptor is added as an application interceptor, so it rewrites the URL
        // before the request goes out. The date interceptor is a network interceptor and, per
        // OkHttp, does not run for responses served from the cache, so cached Date headers never
        // move the clock.
        this.api = new CruiserApi.Builder()

                //Base url
                .setBaseUrl("https://api.broadcaster.example/v1/")
                .setToken("YOUR_API_TOKEN")

                //User Agent
                .setUserAgentAppName("Sample Broadcaster")
                .setUserAgentAppVersionName("1.0")
                .setUserAgentAppVersionCode(1)

                //Log level
                .setLogLevel(getLogLevel())

                //Http timeouts
                .setConnectTimeoutSeconds(CONNECT_TIMEOUT_SECONDS)
                .setReadTimeoutSeconds(READ_TIMEOUT_SECONDS)

                //Cache
                .setCache(getHttpCache(context))

                //Host override, then header date interceptor to update server clock
                .addInterceptor(hostInterceptor)
                .addNetworkInterceptor(new DateHeaderInterceptor(eventBus))

                //Chuck http interceptor : shows the http traffic
                .addInterceptor(
                        new ChuckInterceptor(context)
                                .showNotification(false)
                )

                //Build
                .build();

        // Registration comes after the fields are set, because both subscriber methods use
        // hostInterceptor or serverClockDatastore.
        eventBus.register(this);

    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void OnEvent(UpdateBaseHostEvent e) {
        // Requests sent after this use the new host. A null host puts back the host from the base
        // URL.
        hostInterceptor.host = e.host;
    }

    public CruiserApi getApi() {
        return api;
    }

    private HttpLoggingInterceptor.Level getLogLevel() {
        return HttpLoggingInterceptor.Level.NONE;
    }

    /**
     * Same approach as in AppConfig but with its own ".cruiser" subdirectory. Failures are logged
     * and give null.
     */
    private Cache getHttpCache(Context context) {
        try {
            File cruiserCacheDirectory = new File(context.getCacheDir(), ".cruiser");
            return new Cache(cruiserCacheDirectory, CACHE_MAX_SIZE_BYTES);
        } catch (Exception e) {
            Log.w(LOG_TAG, "getHttpCache: ", e);
            return null;
        }
    }

    private class DateHeaderInterceptor implements Interceptor {

        /**
         * Matches the HTTP Date header layout of day name, day, month name, year, time and zone,
         * for example "EEE, d MMM yyyy HH:mm:ss z".
         */
        private final static String FORMAT_HEADER_DATE = "EEE, d MMM yyyy HH:mm:ss z";
        /**
         * OkHttp looks up header names without regard to case, so this lowercase name also matches
         * "Date".
         */
        private final static String HEADER_DATE = "date";

        private final EventBus eventBus;

        private DateHeaderInterceptor(EventBus eventBus) {
            this.eventBus = eventBus;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            String dateHeader = response.header(HEADER_DATE);
            if (dateHeader != null) {
                try {
                    // A new formatter is made on each call because SimpleDateFormat is not
                    // thread-safe and requests may run in parallel. Locale.ENGLISH lets the
                    // English day and month names parse whatever the device locale is.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMAT_HEADER_DATE, Locale.ENGLISH);
                    Date date = simpleDateFormat.parse(dateHeader);
                    // Pairs the device time just after the response arrived with the server's
                    // reported time. Local time is passed first, which matches the
                    // UpdateClockEvent constructor's order.
                    eventBus.post(new UpdateClockEvent(System.currentTimeMillis(), date.getTime()));
                } catch (ParseException e) {
                    // A header that cannot be parsed leaves the clock unchanged, and the response
                    // is still returned to the caller.
                    Log.w(LOG_TAG, "Date header parsing failed", e);
                }
            }
            return response;
        }
    }

    private class HostInterceptor implements Interceptor {

        public String host = null;

        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            if (host == null) {
                return chain.proceed(chain.request());
            } else {
                // Only the host is replaced. Scheme, port, path such as /v1/... and query stay as
                // they were.
                HttpUrl newUrl = chain.request()
                        .url()
                        .newBuilder()
                        .host(host)
                        .build();

                Request newRequest = chain.request()
                        .newBuilder()
                        .url(newUrl)
                        .build();

                return chain.proceed(newRequest);
            }

        }

    }

    /**
     * EVENTS
     */

    private class UpdateClockEvent {
        public long serverTimeMillis;
        public long localTimeMillis;

        /**
         * Parameter order is local time first, then server time, which is the reverse of the field
         * declaration order.
         */
        UpdateClockEvent(long localTimeMillis, long serverTimeMillis) {
            this.localTimeMillis = localTimeMillis;
            this.serverTimeMillis = serverTimeMillis;
        }
    }

    /**
     * Receives the UpdateClockEvent posted by DateHeaderInterceptor. ASYNC mode keeps the
     * datastore write off the OkHttp thread that posted it.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(UpdateClockEvent event) {
        // setServerClock takes server time first, then local time.
        serverClockDatastore.setServerClock(
                event.serverTimeMillis,
                event.localTimeMillis
        );
    }
}
