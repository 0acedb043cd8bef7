/*
 * Rewrites VAST tracker URLs by substituting macros such as error code, playhead, app bundle,
 * consent and cache-busting values, then sends each one as a fire-and-forget HTTP request on a
 * shared thread pool. trackErrors edits every tracker's URL in place and then hands the list to
 * fireTrackers. fireTrackers queues each eligible URL through sendAsync, which runs pingUrl on the
 * executor. The single instance is created lazily by getInstance, and the static executor is
 * created with it.
 */
package soltebex.vast;

import android.content.Context;
import android.location.Location;

import com.soltebex.sdk.perf.vast.util.MNGTracker;
import com.soltebex.util.MNGUtils;
import com.soltebex.util.MNGUtilsCmp;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ads.support.util.AdUtils;
import ads.support.util.HttpUtils;

import vastmodel.VastError;

public class TrackerDispatcher {
    private static TrackerDispatcher instance;
    /**
     * Set only by the constructor; sendAsync sends nothing while it is null.
     */
    private static ThreadPoolExecutor executor = null;
    private TrackerDispatcher() {
        super();
        int cores = Runtime.getRuntime().availableProcessors();
        // Core and maximum sizes are both twice the processor count, for example 8 threads on 4
        // cores. The unbounded queue makes extra tasks wait instead of being rejected.
        executor = new ThreadPoolExecutor(cores * 2, cores * 2, 15L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public static TrackerDispatcher getInstance(){
        if(instance == null) {
            instance = new TrackerDispatcher();
        }
        return instance;
    }

    /**
     * Formats the millisecond playhead as hours:minutes:seconds:milliseconds by subtracting the
     * whole larger units from each field. For example, 3,723,456 ms gives 01:02:03:456. The same
     * text goes into all three playhead macros.
     */
    private String replacePlayheads(Integer playhead, String tracker) {
        // replace CONTENTPLAYHEAD in the Url
        tracker = tracker.replace("[CONTENTPLAYHEAD]", String.format(Locale.FRANCE, "%02d:%02d:%02d:%03d",
                TimeUnit.MILLISECONDS.toHours(playhead),
                TimeUnit.MILLISECONDS.toMinutes(playhead) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(playhead)),
                TimeUnit.MILLISECONDS.toSeconds(playhead) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(playhead)),
                playhead - TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(playhead))));
        // replace ADPLAYHEAD in the Url
        tracker = tracker.replace("[ADPLAYHEAD]", String.format(Locale.FRANCE, "%02d:%02d:%02d:%03d",
                TimeUnit.MILLISECONDS.toHours(playhead),
                TimeUnit.MILLISECONDS.toMinutes(playhead) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(playhead)),
                TimeUnit.MILLISECONDS.toSeconds(playhead) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(playhead)),
                playhead - TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(playhead))));
        // replace MEDIAPLAYHEAD in the Url
        tracker = tracker.replace("[MEDIAPLAYHEAD]", String.format(Locale.FRANCE, "%02d:%02d:%02d:%03d",
                TimeUnit.MILLISECONDS.toHours(playhead),
                TimeUnit.MILLISECONDS.toMinutes(playhead) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(playhead)),
                TimeUnit.MILLISECONDS.toSeconds(playhead) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(playhead)),
                playhead - TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(playhead))));

        return tracker;
    }
    // Sends the tracking url on the executor
    private void sendAsync(String url) {
        // Any exception thrown while queueing is swallowed, so that URL is dropped without a
        // retry.
        try {
            if (executor != null) {
                executor.execute(() -> {
                    TrackerDispatcher.pingUrl(url);
                });
            }
        } catch (Exception e) {
            return;
        }
    }

    private void fireTrackers(List trackers) {
        for (final Object trackerObj : trackers) {
            // Each element must be an MNGTracker. Marking it before queueing means a
            // non-repeatable tracker fires only once, even if the request later fails.
            final MNGTracker tracker = (MNGTracker) trackerObj;
            // Fires a tracker not yet tracked or repeatable, marking it tracked before the
            // request is queued.
            if (!tracker.isTracked() || tracker.isRepeatable()) {
                tracker.markTracked();
                sendAsync(tracker.getUrl());
            }
        }
    }

    private static void pingUrl(String url) {
        HttpURLConnection conn = null;
        try {
            conn = HttpUtils.openConnection(url);
            // Opening the input stream is what sends the request. The response body is never read.
            conn.getInputStream();
        } catch (Exception e) {
            // Just keep going
        } finally {
            if (conn != null) {
                // The connection is released whether or not the request succeeded.
                conn.disconnect();
            }
        }
    }

    /**
     * Each tracker URL is rewritten and stored back through setUrl() before all trackers are fired
     * together.
     */
    public void trackErrors(List trackers, VastError errorCode, Integer offsetMilliseconds, String assetURI, Context context, String adSessionId) {
        try {
            for (Object trackerObj : trackers) {
                MNGTracker tracker = (MNGTracker) trackerObj;
                // Trackers with a null URL are left unchanged but are still passed to
                // fireTrackers.
                String trackerUrl = tracker.getUrl();
                if (trackerUrl != null) {
                    trackerUrl = trackerUrl.replace("[MEDIAMIME]", "video%2Fmp4");
                    // [IFA] is filled only when this consent check returns false and a context is
                    // given.
                    if (!MNGUtilsCmp.getDecodeConsentStringTCFTrack(context)) {
                        if (context != null) {
                            try {
                                // When this lookup throws, the continue below skips setUrl, so the
                                // tracker keeps its stored URL and fireTrackers still sends it.
                                trackerUrl = trackerUrl.replace("[IFA]", MNGUtils.getAdvertisingId(context));
                            } catch (Exception e) {
                                // skip this tracker
                                continue;
                            }
                        }
                    }
                    if (context != null) {
                        Location location = AdUtils.getRecentLocation(context);
                        if (location != null) {
                            double latitude = location.getLongitude();
                            double longitude = location.getLatitude();
                            // If the latitude and longitude values done exist, doesn't fill the value
                            if (longitude != 0 && latitude != 0) {
                                trackerUrl = trackerUrl.replace("[LATLONG]", longitude + "," + latitude);
                            }
                        }
                    }
                    if (context != null && context.getPackageName() != null) {
                        trackerUrl = trackerUrl.replace("[APPBUNDLE]", context.getPackageName());
                    }
                    if (context != null) {
                        String supportedVast = "1,2,3,4,5,6,7,8,11,12";
                        trackerUrl = trackerUrl.replace("[VASTVERSIONS]", supportedVast);
                    }
                    if (MNGUtils.getCurrentTimeStamp() != null) {
                        try {
                            // The timestamp is URL-encoded as UTF-8 before insertion. An encoding
                            // failure skips setUrl for this tracker, the same way as in the [IFA]
                            // case.
                            trackerUrl = trackerUrl.replace("[TIMESTAMP]", URLEncoder.encode(MNGUtils.getCurrentTimeStamp(), "UTF-8"));
                        } catch (Exception e) {
                            // skip this tracker
                            continue;
                        }
                    }
                    if (context != null && MNGUtilsCmp.getConsentString(context) != null) {
                        trackerUrl = trackerUrl.replace("[GDPRCONSENT]", MNGUtilsCmp.getConsentString(context));
                    }
                    if (errorCode != null) {
                        trackerUrl = trackerUrl.replace("[ERRORCODE]", errorCode.getCode());
                    }
                    if(offsetMilliseconds != null) {
                        // replace Playhead macros [CONTENTPLAYHEAD], [ADPLAYHEAD], [MEDIAPLAYHEAD]
                        trackerUrl = replacePlayheads(offsetMilliseconds, trackerUrl);
                    }
                    if(assetURI != null) {
                        // replace the [ASSETURI] macro in the Url
                        trackerUrl = trackerUrl.replace("[ASSETURI]", assetURI);
                    }

                    // replace the [CACHEBUSTING] macro in the Url
                   String cacheBusting = String.format(Locale.US, "%08d", (long) (Math.round(Math.random() * (Math.pow(10, 8)))));
                   // The value built above is Math.random() times 10^8, rounded and zero-padded to
                   // eight digits. For example, 0.00123 becomes 123000 and then "00123000".
                   trackerUrl = trackerUrl.replace("[CACHEBUSTING]", cacheBusting);

                    // Writes the rewritten URL back into the tracker, which fireTrackers then
                    // reads through getUrl.
                    tracker.setUrl(trackerUrl);
                }
            }
        } catch (Exception e){
            // Just make sure not crash due to tracking error
            return;
        }

        // Runs only when the rewrite loop finished without an uncaught exception. Otherwise the
        // early return means no tracker from the list is sent.
        fireTrackers(trackers);
    }
}
