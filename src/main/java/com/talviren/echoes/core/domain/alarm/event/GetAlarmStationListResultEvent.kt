/*
 * Result event holding alarm stations or a DomainException; stations default to empty and error to
 * null, so either can be set alone.
 */
package com.talviren.echoes.core.domain.alarm.event

import com.talviren.echoes.core.domain.alarm.model.AlarmStationDto
import com.talviren.echoes.core.domain.exception.DomainException

class GetAlarmStationListResultEvent(
    val stations: List<AlarmStationDto> = emptyList(),
    val error: DomainException? = null
)
