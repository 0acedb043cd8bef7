/*
 * Event asking that all data needs held for one source be dropped.
 */
package com.talviren.echoes.core.domain.step.event;

import com.talviren.echoes.core.domain.step.constant.DataNeedSource;

public class UnregisterDataNeedEvent {

	public final DataNeedSource source;

	public UnregisterDataNeedEvent(DataNeedSource source) {
		this.source = source;
	}
}
