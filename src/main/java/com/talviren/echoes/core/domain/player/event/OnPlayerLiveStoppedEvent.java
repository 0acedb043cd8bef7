package com.talviren.echoes.core.domain.player.event;

/**
 * Triggered when the live playback stops
 */
public class OnPlayerLiveStoppedEvent {

    /**
     * Has no fields, so subscribers only learn that live playback stopped.
     */
    public OnPlayerLiveStoppedEvent() {
    }
}
