/*
 * Appends one event record, as JSON from the provider, to the event list kept in preferences, then
 * triggers delivery, all while holding the sender's monitor. The stored value is a JSON array
 * string, and an empty string starts a new one-element array. Interval 0 skips everything. A
 * positive interval starts the analytics service when it is not running, and -1 with connectivity
 * sends stored events right away.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;

import com.soltebex.service.MNGAnalyticsService;
import com.soltebex.util.MNGUtils;

import org.json.JSONArray;
import org.json.JSONException;

import ads.core.AdEventRecord;
import ads.core.AnalyticsSender;
import ads.core.PreferencesStore;

public class PendingEventsThread extends Thread {

    private AdEventRecord provider;

    private Context context;
    private AnalyticsSender lock;
    public PendingEventsThread(AnalyticsSender lock, AdEventRecord provider, Context context) {
        this.lock = lock;
        this.provider = provider;
        this.context = context;
    }

    /**
     * Parses the existing array, adds the new record at the end and writes the whole array back,
     * so a stored [a,b] becomes [a,b,new].
     */
    private void appendToPayload(String events, PreferencesStore store) throws JSONException {
        JSONArray eventsArray = new JSONArray(events);
        eventsArray.put(provider.toJson(context));
        store.setTrackingEvents(eventsArray.toString());
    }

    /**
     * Used when nothing is stored, so the result is a one-element array.
     */
    private void writeDefaultPayload(PreferencesStore store){
        JSONArray eventsArray = new JSONArray();
        eventsArray.put(provider.toJson(context));
        store.setTrackingEvents(eventsArray.toString());
    }

    @Override
    public void run() {
        super.run();
        // Holding the sender's monitor keeps this read, append and write from interleaving with
        // other threads synchronized on the same sender, so no event is lost between read and
        // write.
        synchronized (lock) {
            // Any exception in this block, e.g. stored text that is not a JSON array, ends the
            // thread silently. A parse failure leaves the stored events unchanged.
            try {
                PreferencesStore store = new PreferencesStore(context);
                long eventInterval = store.getEventInterval();
                if(eventInterval == 0){ return; }
                String events = store.getTrackingEvents();
                if (!events.isEmpty()) {
                    appendToPayload(events, store);
                } else {
                    writeDefaultPayload(store);
                }
                if (!MNGUtils.isMyServiceRunning() && eventInterval > 0) {
                    try {
                        context.startService(new Intent(context, MNGAnalyticsService.class));
                    } catch (IllegalStateException e) {
                        MNGAnalyticsService.resetState();
                    }
                } else if (eventInterval == -1 && MNGUtils.isOnline(context)) {
                    lock.sendStoredEvents(context);
                }
            } catch (Exception exception) {}
        }
    }
}
