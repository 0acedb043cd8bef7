/*
 * Posted after StandbyDomain stores standby settings; it repeats the request's flag and
 * millisecond time rather than values reread from storage.
 */
package com.talviren.echoes.core.domain.standby.event;

public class SetStandbyPreferenceResultEvent {

    public final boolean isActivated;
    public final long timeInMillis;

    public SetStandbyPreferenceResultEvent(boolean isActivated, long timeInMillis) {
        this.isActivated = isActivated;
        this.timeInMillis = timeInMillis;
    }
}
