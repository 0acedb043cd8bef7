// Stand-in for the NPAW Youbora analytics library (com.nicepeopleatwork:youbora-lib6, not served): writes each event of its adapter,
// with the options that describe the content, into the offline event storage; one offline id per
// view. Nothing is sent to a server.
package com.npaw.youbora.lib6.plugin;

import android.content.Context;
import com.npaw.youbora.lib6.YouboraLog;
import com.npaw.youbora.lib6.adapter.PlayerAdapter;
import com.npaw.youbora.lib6.persistence.EventDataSource;
import com.npaw.youbora.lib6.persistence.dao.EventDAOImpl;
import com.npaw.youbora.lib6.persistence.entity.Event;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class Plugin {

    private final Options options;
    private final EventDataSource dataSource;
    private PlayerAdapter<?> adapter;
    private int offlineId;

    private final PlayerAdapter.AdapterEventListener recorder = new PlayerAdapter.AdapterEventListener() {
        @Override
        public void onStart(Map<String, String> params) {
            // A new view takes the offline id after the highest one stored.
            dataSource.initDatabase();
            offlineId = EventDAOImpl.getInstance().getLastId() + 1;
            record("start", params);
        }

        @Override
        public void onStop(Map<String, String> params) {
            record("stop", params);
        }

        @Override
        public void onPause(Map<String, String> params) {
            record("pause", params);
        }

        @Override
        public void onResume(Map<String, String> params) {
            record("resume", params);
        }

        // Seek and buffer begins record nothing here, so no durations exist; Youbora times these
        // spans and sends seekDuration and bufferDuration with the end requests.
        @Override
        public void onSeekBegin(Map<String, String> params, boolean requested) {
        }

        @Override
        public void onSeekEnd(Map<String, String> params) {
            record("seek", params);
        }

        @Override
        public void onBufferBegin(Map<String, String> params, boolean justJoin) {
        }

        @Override
        public void onBufferEnd(Map<String, String> params) {
            record("bufferUnderrun", params);
        }

        @Override
        public void onJoin(Map<String, String> params) {
            record("joinTime", params);
        }

        @Override
        public void onError(Map<String, String> params) {
            record("error", params);
        }

        @Override
        public void onAdInit(Map<String, String> params) {
        }

        @Override
        public void onAllAdsCompleted(Map<String, String> params) {
        }

        @Override
        public void onClick(Map<String, String> params) {
        }
    };

    // Opens the offline storage with the given context.
    public Plugin(Options options, Context context) {
        this.options = options;
        this.dataSource = new EventDataSource(context);
    }

    public Options getOptions() {
        return options;
    }

    public void setAdapter(PlayerAdapter<?> adapter) {
        removeAdapter();
        this.adapter = adapter;
        adapter.addEventListener(recorder);
    }

    public void removeAdapter() {
        if (adapter != null) {
            adapter.removeEventListener(recorder);
            adapter.dispose();
            adapter = null;
        }
    }

    /**
     * Every event is stored offline under the view's offline id, whereas Youbora sends these
     * requests to its servers unless offline mode is set.
     */
    private void record(String request, Map<String, String> params) {
        try {
            JSONObject event = new JSONObject();
            event.put("request", request);
            event.put("accountCode", options.getAccountCode());
            event.put("title", options.getContentTitle());
            event.put("mediaResource", options.getContentResource());
            event.put("live", options.getContentIsLive());
            event.put("timemark", System.currentTimeMillis());
            event.put("params", new JSONObject(params));
            dataSource.insertNewElement(new Event(0, event.toString(), System.currentTimeMillis(), offlineId), null);
        } catch (JSONException e) {
            YouboraLog.error(e);
        }
    }
}
