// Stand-in for the AT Internet analytics SDK (com.atinternet.tracker, not served): the players of
// a tracker.
package com.atinternet.tracker;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayers {

    private final Tracker tracker;
    private final List<MediaPlayer> players = new ArrayList<>();

    MediaPlayers(Tracker tracker) {
        this.tracker = tracker;
    }

    // Each player gets the next id, starting at 1.
    public synchronized MediaPlayer add() {
        MediaPlayer player = new MediaPlayer(tracker, players.size() + 1);
        players.add(player);
        return player;
    }
}
