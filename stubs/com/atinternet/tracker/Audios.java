// Stand-in for the AT Internet analytics SDK (com.atinternet.tracker, not served): the audios of a
// player, by label.
package com.atinternet.tracker;

import java.util.HashMap;
import java.util.Map;

public class Audios {

    private final Tracker tracker;
    private final int playerId;
    private final Map<String, Audio> audios = new HashMap<>();

    Audios(Tracker tracker, int playerId) {
        this.tracker = tracker;
        this.playerId = playerId;
    }

    // An audio added under a label already held replaces the former one.
    public synchronized Audio add(String name, String chapter1, String chapter2, String chapter3, int duration) {
        Audio audio = new Audio(tracker, playerId, name, chapter1, chapter2, chapter3, duration);
        audios.put(name, audio);
        return audio;
    }

    public synchronized void remove(String name) {
        audios.remove(name);
    }
}
