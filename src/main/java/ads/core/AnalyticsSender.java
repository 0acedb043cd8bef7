/*
 * Uploads tracking events queued in PreferencesStore two at a time and keeps the server's event
 * interval. sendInBackground runs sendStoredEvents on a new thread under the singleton's lock.
 * That method posts app and device details plus the first two stored events. On HTTP 200 it
 * removes those two, stores the returned interval and may start MNGAnalyticsService. getInstance
 * must have run before the methods that lock on the static instance.
 */
package ads.core;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.soltebex.service.MNGAnalyticsService;
import com.soltebex.util.MNGUtils;
import com.soltebex.util.MNGUtilsCmp;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sync.PendingEventsThread;
import config.DebugConfig;

public class AnalyticsSender {
    public static final String TAG = "k";
    private static AnalyticsSender instance = null;

    public static AnalyticsSender getInstance() {
        if (instance == null) {
            instance = new AnalyticsSender();
        }

        return instance;
    }

    private AnalyticsSender() {
    }

    private String buildPayload(String events, PreferencesStore store, String appName, Context context) throws JSONException {
        JSONObject payload = new JSONObject();
        payload.put("appid", store.getAppId());
        payload.put("version", "4.1.4");
        payload.put("appName", appName);
        payload.put("bundleId", context.getPackageName());
        payload.put("os", "Android");
        payload.put("osVersion", Build.VERSION.RELEASE);
        payload.put("ua", MNGUtils.buildUserAgent());
        // The advertising id goes in only when the consent check returns false; sendStoredEvents
        // applies the same test to its header.
        if (!MNGUtilsCmp.getDecodeConsentStringTCFTrack(context)) {
            payload.put("deviceId", MNGUtils.getAdvertisingId(context));
        }

        payload.put("locale", context.getResources().getConfiguration().locale);
        // Logged before the events are added, so the log shows the payload without them.
        AdsLogger.debug(TAG, "Sending data to server " + payload);
        // Only the first two stored events are sent, matching the dropFirst(..., 2) applied after
        // a 200 response.
        payload.put("event", this.takeFirst(new JSONArray(events), 2));
        return payload.toString();
    }

    private void reportSuccess() {
        AdsLogger.debug(TAG, "Successfully delivered device data to server");
    }

    private void reportFailure() {
        AdsLogger.error(TAG, "Send data did fail");
    }

    public long getEventInterval(Context context) {
        synchronized (instance) {
            PreferencesStore store = new PreferencesStore(context);
            return store.getEventInterval();
        }
    }

    /**
     * Copies the first n elements, e.g. 5 elements with n 2 give elements 0 and 1; setting i to
     * the length ends the loop, and any error returns what was copied so far.
     */
    public JSONArray takeFirst(JSONArray arr, int n) {
        JSONArray result = new JSONArray();

        try {
            for (int i = 0; i < arr.length(); ++i) {
                if (i < n) {
                    AdsLogger.debug(TAG, arr.toString());
                    result.put(arr.get(i));
                } else {
                    i = arr.length();
                }
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Any failure creating or starting the thread, out-of-memory included, is swallowed.
     */
    public void startSending(AdEventRecord r, Context ctx) {
        try {
            PendingEventsThread thread = new PendingEventsThread(instance, r, ctx);
            thread.start();
        } catch (OutOfMemoryError | Exception e) {
        }

    }

    public int getStoredCount(Context context) {
        synchronized (instance) {
            PreferencesStore store = new PreferencesStore(context);
            String data = store.getTrackingEvents();
            if (!data.isEmpty()) {
                try {
                    return (new JSONArray(data)).length();
                } catch (JSONException e) {
                    return 0;
                }
            } else {
                return 0;
            }
        }
    }

    /**
     * Copies everything from index n on, e.g. 5 elements with n 2 give the last three; an n of
     * zero or less copies all.
     */
    public JSONArray dropFirst(JSONArray arr, int n) {
        JSONArray result = new JSONArray();

        try {
            for (int i = 0; i < arr.length(); ++i) {
                if (i > n - 1) {
                    result.put(arr.get(i));
                }
            }
        } catch (Exception e) {
        }

        return result;
    }

    public void sendStoredEvents(Context ctx) {
        try {
            PreferencesStore store = new PreferencesStore(ctx);
            String data = store.getTrackingEvents();
            String appId = store.getAppId();
            // Without an app id or stored events, nothing is posted and the attempt is reported as
            // a failure.
            if (appId == null || appId.isEmpty() || data == null || data.isEmpty()) {
                this.reportFailure();
                return;
            }

            HashMap headers = new HashMap();
            if (!MNGUtilsCmp.getDecodeConsentStringTCFTrack(ctx)) {
                headers.put("android-id", MNGUtils.getAdvertisingId(ctx));
            }

            String payload = this.buildPayload(data, store, MNGUtils.getApplicationName(ctx), ctx);
            HttpResponse response = HttpHelper.post(DebugConfig.Endpoints.resolve(appId), headers, payload, "Event-Rsync-Interval");
            if (response.getStatusCode() == 200) {
                // The batch is trimmed before the body is parsed, so a non-numeric body still
                // removes the two events before the outer catch reports failure.
                JSONArray events = dropFirst(new JSONArray(data), 2);
                store.setTrackingEvents(events.toString());
                long newEventInterval = Long.parseLong(response.getBody());
                long prequestInterval = store.getEventInterval();
                // A server value of 0 is stored as -1, the value getEventInterval returns when
                // nothing is stored; any value of 0 or less stops here without touching the
                // service.
                if (newEventInterval == 0L) {
                    newEventInterval = -1L;
                }

                store.setEventInterval(newEventInterval);
                if (newEventInterval <= 0L) {
                    return;
                }

                // Starts the service when it is not running or when the previous interval was -1,
                // e.g. previous -1 and new 60 starts it even if it is running.
                if (!MNGUtils.isMyServiceRunning() || prequestInterval == -1L) {
                    try {
                        ctx.startService(new Intent(ctx, MNGAnalyticsService.class));
                        this.reportSuccess();
                    } catch (IllegalStateException e) {
                        MNGAnalyticsService.resetState();
                        AdsLogger.error(TAG, "Unable to start analytics: " + e);
                        this.reportFailure();
                    }
                }
            } else {
                this.reportFailure();
            }
        } catch (Exception e) {
            this.reportFailure();
        }

    }

    public void sendInBackground(final Context ctx) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run()  {
                // Locking on the singleton keeps uploads from overlapping each other and the reads
                // in getEventInterval and getStoredCount.
                synchronized (instance) {
                    try {
                        sendStoredEvents(ctx);
                    } catch (OutOfMemoryError | Exception e) {
                        reportFailure();
                    }

                }

            }
        });
        thread.start();
    }
}
