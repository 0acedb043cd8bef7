/*
 * Event asking that a source's need for step data be set to the given stations. Either a varargs
 * array or a list is accepted.
 */
package com.talviren.echoes.core.domain.step.event;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.step.constant.DataNeedSource;

import java.util.List;

public class RegisterDataNeedEvent {

	public final DataNeedSource source;
	public final RefStation[] stations;

	/**
	 * Calling with no stations stores an empty array, not null.
	 */
	public RegisterDataNeedEvent(DataNeedSource source, RefStation... stations) {
		this.source = source;
		this.stations = stations;
	}

	public RegisterDataNeedEvent(DataNeedSource source, List<RefStation> stations) {
		this.source = source;
		// The list is copied into a new array; a null list leaves stations null.
		this.stations = stations != null ? stations.toArray(new RefStation[stations.size()]) : null;
	}

}
