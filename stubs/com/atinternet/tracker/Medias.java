// Stand-in for the AT Internet analytics SDK (com.atinternet.tracker, not served): the videos/ads of
// a player, by label.
package com.atinternet.tracker;

import java.util.HashMap;
import java.util.Map;

public class Medias {

    private final Tracker tracker;
    private final int playerId;
    private final Map<String, Medium> media = new HashMap<>();

    Medias(Tracker tracker, int playerId) {
        this.tracker = tracker;
        this.playerId = playerId;
    }

    // A medium added under a label already held replaces the former one.
    public synchronized Medium add(String mediaLabel, String chapter1, String chapter2, String chapter3,
                                   String type, int duration) {
        Medium medium = new Medium(tracker, playerId, mediaLabel, chapter1, chapter2, chapter3, type, duration);
        media.put(mediaLabel, medium);
        return medium;
    }

    public synchronized void remove(String mediaLabel) {
        media.remove(mediaLabel);
    }
}
