/*
 * Event holding one audio session type in a final field that the constructor sets.
 */
package com.talviren.echoes.core.domain.player.event;

import com.talviren.echoes.core.domain.player.enums.AudioSessionType;

public class AudioSessionTypeChangedEvent {
    /**
     * Assigned as given; a null value is not rejected.
     */
    public final AudioSessionType audioSessionType;

    public AudioSessionTypeChangedEvent(AudioSessionType audioSessionType) {
        this.audioSessionType = audioSessionType;
    }
}
