/*
 * Immutable holder for a station data request, carrying the caller id, the RefStation, and two
 * info data counts, one for future entries and one for past entries. All of its fields are public
 * and final.
 */
package com.talviren.echoes.core.domain.station.event;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;

@SuppressWarnings("PMD.UnnecessaryConstructor")
public class GetStationDataCallEvent {
    public final int callerUid;
    public final RefStation refStation;
    public final int infoDataCountInFuture;
    public final int infoDataCountInPast;

    public GetStationDataCallEvent(int callerUid, RefStation refStation, int infoDataCountInFuture, int infoDataCountInPast) {
        this.callerUid = callerUid;
        this.refStation = refStation;
        this.infoDataCountInFuture = infoDataCountInFuture;
        this.infoDataCountInPast = infoDataCountInPast;
    }
}
