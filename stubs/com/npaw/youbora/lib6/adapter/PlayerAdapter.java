// Stand-in for the NPAW Youbora analytics library (com.nicepeopleatwork:youbora-lib6, not served): turns a player's changes into view
// events (start, join, pause, buffer, seek, error, stop) and hands them to its listeners.
package com.npaw.youbora.lib6.adapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerAdapter<T> {

    public interface AdapterEventListener {
        void onStart(Map<String, String> params);

        void onStop(Map<String, String> params);

        void onPause(Map<String, String> params);

        void onResume(Map<String, String> params);

        void onSeekBegin(Map<String, String> params, boolean requested);

        void onSeekEnd(Map<String, String> params);

        void onBufferBegin(Map<String, String> params, boolean justJoin);

        void onBufferEnd(Map<String, String> params);

        void onJoin(Map<String, String> params);

        void onError(Map<String, String> params);

        void onAdInit(Map<String, String> params);

        void onAllAdsCompleted(Map<String, String> params);

        void onClick(Map<String, String> params);
    }

    private final T player;
    private final List<AdapterEventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean started;
    private boolean joined;
    private boolean paused;
    private boolean buffering;
    private boolean seeking;

    public PlayerAdapter(T player) {
        this.player = player;
    }

    public T getPlayer() {
        return player;
    }

    public void addEventListener(AdapterEventListener listener) {
        listeners.add(listener);
    }

    public boolean removeEventListener(AdapterEventListener listener) {
        return listeners.remove(listener);
    }

    public void fireStart() {
        if (!started) {
            started = true;
            Map<String, String> params = new HashMap<>();
            for (AdapterEventListener listener : listeners) {
                listener.onStart(params);
            }
        }
    }

    public void fireJoin() {
        if (started && !joined) {
            joined = true;
            Map<String, String> params = new HashMap<>();
            for (AdapterEventListener listener : listeners) {
                listener.onJoin(params);
            }
        }
    }

    public void firePause() {
        if (joined && !paused) {
            paused = true;
            Map<String, String> params = new HashMap<>();
            for (AdapterEventListener listener : listeners) {
                listener.onPause(params);
            }
        }
    }

    public void fireResume() {
        if (paused) {
            paused = false;
            Map<String, String> params = new HashMap<>();
            for (AdapterEventListener listener : listeners) {
                listener.onResume(params);
            }
        }
    }

    public void fireBufferBegin() {
        if (joined && !buffering && !seeking) {
            buffering = true;
            Map<String, String> params = new HashMap<>();
            for (AdapterEventListener listener : listeners) {
                listener.onBufferBegin(params, false);
            }
        }
    }

    public void fireBufferEnd() {
        if (buffering) {
            buffering = false;
            Map<String, String> params = new HashMap<>();
            for (AdapterEventListener listener : listeners) {
                listener.onBufferEnd(params);
            }
        }
    }

    public void fireSeekBegin() {
        if (joined && !seeking) {
            seeking = true;
            Map<String, String> params = new HashMap<>();
            for (AdapterEventListener listener : listeners) {
                listener.onSeekBegin(params, true);
            }
        }
    }

    public void fireSeekEnd() {
        if (seeking) {
            seeking = false;
            Map<String, String> params = new HashMap<>();
            for (AdapterEventListener listener : listeners) {
                listener.onSeekEnd(params);
            }
        }
    }

    public void fireError(String message) {
        Map<String, String> params = new HashMap<>();
        params.put("errorMsg", message);
        for (AdapterEventListener listener : listeners) {
            listener.onError(params);
        }
    }

    // Ends the view; a later fireStart begins a new one.
    public void fireStop() {
        if (started) {
            started = false;
            joined = false;
            paused = false;
            buffering = false;
            seeking = false;
            Map<String, String> params = new HashMap<>();
            for (AdapterEventListener listener : listeners) {
                listener.onStop(params);
            }
        }
    }

    // Called when the plugin lets go of the adapter.
    public void dispose() {
    }
}
