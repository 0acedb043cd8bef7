package com.talviren.echoes.core.domain.player.event;

/**
 * A live stop command
 */
public class PlayerStopLiveEvent {

    /**
     * Has no fields; posted by PlayerStopLiveUseCase to ask for live playback to stop.
     */
    public PlayerStopLiveEvent() {
    }
}
