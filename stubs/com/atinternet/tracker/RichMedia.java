// Stand-in for the AT Internet analytics SDK (com.atinternet.tracker, not served): what audios and
// videos/ads share; each send builds one hit on the tracker.
package com.atinternet.tracker;

import java.util.LinkedHashMap;
import java.util.Map;

abstract class RichMedia {

    private final Tracker tracker;
    private final int playerId;
    private final String type;
    final String label;
    private final String chapter1;
    private final String chapter2;
    private final String chapter3;
    int duration;

    RichMedia(Tracker tracker, int playerId, String type, String label, String chapter1, String chapter2,
              String chapter3, int duration) {
        this.tracker = tracker;
        this.playerId = playerId;
        this.type = type;
        this.label = label;
        this.chapter1 = chapter1;
        this.chapter2 = chapter2;
        this.chapter3 = chapter3;
        this.duration = duration;
    }

    public void sendPause() {
        send("pause", 0);
    }

    public void sendStop() {
        send("stop", 0);
    }

    // A play with refreshDuration 0 is reported once; otherwise the hit says how often, in
    // seconds, the play is to be refreshed.
    void send(String action, int refreshDuration) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("type", type);
        values.put("action", action);
        values.put("player", playerId);
        values.put("label", label);
        values.put("chapter1", chapter1);
        values.put("chapter2", chapter2);
        values.put("chapter3", chapter3);
        values.put("duration", duration);
        values.put("refresh", refreshDuration);
        putValues(values);
        tracker.buildHit(values);
    }

    // Values of the kind of media.
    abstract void putValues(Map<String, Object> values);
}
