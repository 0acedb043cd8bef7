/*
 * Immutable event holding one RefStation, with the same shape as TrackHomePreviewShowingEvent.
 */
package com.talviren.echoes.core.domain.analytic.event;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;

public class TrackHomePreviewShownEvent {

    public final RefStation refStation;

    public TrackHomePreviewShownEvent(RefStation refStation) {
        this.refStation = refStation;
    }
}
