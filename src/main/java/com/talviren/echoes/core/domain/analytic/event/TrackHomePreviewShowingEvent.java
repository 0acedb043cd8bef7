/*
 * Immutable event holding one RefStation. The constructor stores whatever it receives without
 * checking it.
 */
package com.talviren.echoes.core.domain.analytic.event;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;

public class TrackHomePreviewShowingEvent {

    public final RefStation refStation;

    public TrackHomePreviewShowingEvent(RefStation refStation) {
        this.refStation = refStation;
    }
}
