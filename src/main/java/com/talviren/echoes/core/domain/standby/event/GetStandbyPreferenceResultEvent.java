/*
 * Reply to a standby settings request, carrying the activation flag and millisecond time that
 * StandbyDomain read from the datastore.
 */
package com.talviren.echoes.core.domain.standby.event;

public class GetStandbyPreferenceResultEvent {

    public final boolean isActivated;
    public final long timeInMillis;

    public GetStandbyPreferenceResultEvent(boolean isActivated, long timeInMillis) {
        this.isActivated = isActivated;
        this.timeInMillis = timeInMillis;
    }
}
