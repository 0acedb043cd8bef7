// Stand-in for the AT Internet analytics SDK (com.atinternet.tracker, not served): one player with
// its audios and videos/ads, each kept under its label.
package com.atinternet.tracker;

public class MediaPlayer {

    private final Audios audios;
    private final Medias medias;

    MediaPlayer(Tracker tracker, int playerId) {
        audios = new Audios(tracker, playerId);
        medias = new Medias(tracker, playerId);
    }

    public Audios Audios() {
        return audios;
    }

    public Medias Media() {
        return medias;
    }
}
