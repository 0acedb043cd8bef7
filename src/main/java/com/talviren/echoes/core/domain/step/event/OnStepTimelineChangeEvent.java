/*
 * Event that carries the stations whose step timeline changed; the list is stored as passed.
 */
package com.talviren.echoes.core.domain.step.event;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;

import java.util.List;

public class OnStepTimelineChangeEvent {

	public final List<RefStation> stationsConcerned;

	public OnStepTimelineChangeEvent(List<RefStation> stationsConcerned) {
		this.stationsConcerned = stationsConcerned;
	}

}
