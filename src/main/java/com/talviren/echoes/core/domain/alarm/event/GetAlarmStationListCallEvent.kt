/*
 * Data-free event that asks for the alarm station list.
 */
package com.talviren.echoes.core.domain.alarm.event

class GetAlarmStationListCallEvent
