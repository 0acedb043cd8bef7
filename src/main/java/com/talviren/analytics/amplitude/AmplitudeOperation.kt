/*
 * Plain data carried from the amplitude block to a plugin. The defaults let an operation carry
 * only events and properties, with no user and nothing unset.
 */
package com.talviren.analytics.amplitude

import com.talviren.analytics.AnalyticAction

/**
 * Amplitude events to log, user properties to set and to unset, in the order they were built, for
 * the user [userId] when one is given.
 */
data class AmplitudeOperation(
    val events: List<Event>,
    val userProperties: Map<String, Any?>,
    val userId: String? = null,
    val unsetUserProperties: List<String> = emptyList(),
) : AnalyticAction.Operation() {
    data class Event(val name: String, val properties: Map<String, Any?>)
}
