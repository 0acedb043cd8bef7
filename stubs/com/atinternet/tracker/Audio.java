// Stand-in for the AT Internet analytics SDK (com.atinternet.tracker, not served): an audio of a
// player; its sends are recorded as hits.
package com.atinternet.tracker;

import java.util.Map;

public class Audio extends RichMedia {

    private int level2;

    Audio(Tracker tracker, int playerId, String name, String chapter1, String chapter2, String chapter3,
          int duration) {
        super(tracker, playerId, "audio", name, chapter1, chapter2, chapter3, duration);
    }

    public String getName() {
        return label;
    }

    public Audio setLevel2(int level2) {
        this.level2 = level2;
        return this;
    }

    public Audio setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public void sendPlay(int refreshDuration) {
        send("play", refreshDuration);
    }

    @Override
    void putValues(Map<String, Object> values) {
        values.put("level2", level2);
    }
}
