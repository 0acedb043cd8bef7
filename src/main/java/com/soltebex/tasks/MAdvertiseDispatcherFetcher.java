/*
 * Runs a one-shot background fetch. fetch validates the inputs and then runs this object on a new
 * thread. The thread sends a GET to the URL built from the app id, with Expires and android-id
 * headers, and reports success or failure to the listener. Both outcomes call release, which
 * clears the listener and context, so each result is delivered once. A second fetch then fails
 * validation because context is null. isFinished reports true once a started fetch has been
 * released.
 */
package com.soltebex.tasks;

import android.content.Context;

import com.soltebex.api.url.AdUrlBuilder;
import com.soltebex.util.AdLogger;
import com.soltebex.util.ClassAvailability;

import ads.core.HttpHelper;
import ads.core.HttpResponse;

import java.net.HttpURLConnection;
import java.util.HashMap;

public class MAdvertiseDispatcherFetcher implements Runnable {

    private Context context;
    private MAdvertiseDispatcherFetcher.MAdvertiseDispatcherFetcherListener listener;
    private String appId;
    private String expires;
    /**
     * Set only in fetch when a listener is given; together with a null listener it marks
     * completion.
     */
    private boolean started = false;

    public MAdvertiseDispatcherFetcher(Context context, String appId, String expires) {
        this.appId = appId;
        this.expires = expires;
        this.context = context;
    }

    /**
     * A null listener makes this call do nothing: started stays false and no thread runs. A
     * validation failure is reported synchronously on the caller's thread, while a success or
     * network failure arrives on the worker thread.
     */
    public void fetch(MAdvertiseDispatcherFetcherListener listener) {
        this.listener = listener;

        if (this.listener != null) {
            started = true;
            if (appId == null || appId.isEmpty() || context == null) {
                notifyFailed(new Exception("App id and init context should not be null or empty."));
                return;
            }
            Thread thread = new Thread(this);
            thread.start();
        }
    }

    /**
     * A caller can also use this to cancel; a result that arrives afterwards is only logged.
     */
    public void release() {
        listener = null;
        context = null;
    }

    /**
     * Also returns true when the caller has called release before the result arrives.
     */
    public boolean isFinished() {
        return listener == null && started;
    }

    @Override
    public void run() {
        try {
            HttpResponse response;

            HashMap<String, String> headerMap = new HashMap<>();
            headerMap.put("Expires", expires);

            String androidId = ClassAvailability.getAdvertisingId(context);
            AdLogger.log("MAdvertiseFetcherTAG", "Advertising id: " + androidId);
            headerMap.put("android-id", androidId);

            // Success requires all four conditions: a non-null body, a non-empty body, status 200,
            // and a body accepted by isValidResponseBody. For example, status 200 with an empty
            // body fails with "Failed with status code: 200".
            if ((response = HttpHelper.get(AdUrlBuilder.build(appId), headerMap)).getBody() != null &&
                    !response.getBody().equals("") &&
                    response.getStatusCode() == HttpURLConnection.HTTP_OK &&
                    ClassAvailability.isValidResponseBody(response.getBody())) {
                notifySucceeded(response);
            } else {
                notifyFailed(new Exception("Failed with status code: " + response.getStatusCode()));
            }

        } catch (Exception e) {
            // Any exception from building the headers or from the request is reported as a failure
            // instead of escaping the thread.
            notifyFailed(e);
        }
    }

    private void notifySucceeded(HttpResponse result) {
        if (listener != null) {
            listener.onDispatcherFetchSucceeded(result, appId);
        } else {
            AdLogger.log("MAdvertiseFetcherTAG", "Interrupted app id: " + appId + " , Result: Success.");
        }
        release();
    }

    private void notifyFailed(Exception exception) {
        if (listener != null) {
            listener.onDispatcherFetchFailed(exception);
        } else {
            AdLogger.log("MAdvertiseFetcherTAG", "Interrupted app id: " + appId + " , Result: Failure.");
        }
        release();
    }

    public interface MAdvertiseDispatcherFetcherListener {
        // Success callback.
        void onDispatcherFetchSucceeded(HttpResponse response, String appId);

        // Failure callback.
        void onDispatcherFetchFailed(Exception exception);
    }
}
