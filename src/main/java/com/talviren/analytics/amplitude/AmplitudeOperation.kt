package com.talviren.analytics.amplitude

import com.talviren.analytics.AnalyticAction

/**
 * Amplitude events to log and user properties to set, in the order they were built.
 */
data class AmplitudeOperation(
    val events: List<Event>,
    val userProperties: Map<String, Any?>,
) : AnalyticAction.Operation() {
    data class Event(val name: String, val properties: Map<String, Any?>)
}
