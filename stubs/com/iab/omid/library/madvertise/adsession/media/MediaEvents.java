// Stand-in for the IAB Open Measurement SDK as bundled by the ad SDK (com.iab.omid.library.madvertise,
// not served): measures nothing; sessions and events only keep their state.
package com.iab.omid.library.madvertise.adsession.media;

import com.iab.omid.library.madvertise.adsession.AdSession;

public final class MediaEvents {

    private final AdSession adSession;
    private float duration;
    private float volume;
    private PlayerState playerState = PlayerState.NORMAL;

    private MediaEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static MediaEvents createMediaEvents(AdSession adSession) {
        return new MediaEvents(adSession);
    }

    /**
     * Keeps both values unchecked, while the Open Measurement SDK throws for a duration of zero or
     * less or a volume outside 0 to 1.
     */
    public void start(float duration, float volume) {
        this.duration = duration;
        this.volume = volume;
    }

    public void firstQuartile() {
    }

    public void midpoint() {
    }

    public void thirdQuartile() {
    }

    public void complete() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void bufferStart() {
    }

    public void bufferFinish() {
    }

    public void volumeChange(float volume) {
        this.volume = volume;
    }

    public void adUserInteraction(InteractionType interactionType) {
    }

    public void playerStateChange(PlayerState playerState) {
        this.playerState = playerState;
    }
}
