/*
 * Request to store a standby activation flag and millisecond time; StandbyDomain saves both and
 * answers with a SetStandbyPreferenceResultEvent.
 */
package com.talviren.echoes.core.domain.standby.event;

public class SetStandbyPreferenceCallEvent {

    public final boolean isActivated;
    public final long timeInMillis;

    public SetStandbyPreferenceCallEvent(boolean isActivated, long timeInMillis) {
        this.isActivated = isActivated;
        this.timeInMillis = timeInMillis;
    }
}
