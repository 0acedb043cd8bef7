/*
 * Alarm tracking event: a type string plus ordered key-value string pairs.
 */
package com.talviren.echoes.core.domain.analytic.event

class TrackAlarmEvent(
    val type: String,
    val params: List<Pair<String, String>>
)
