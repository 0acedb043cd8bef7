/*
 * Plain data carried from the firebase block to a plugin; an operation may carry only events.
 */
package com.talviren.analytics.firebase

import com.talviren.analytics.AnalyticAction

/**
 * Firebase Analytics events, each with its parameters, and user properties to set.
 */
data class FirebaseOperation(
    val events: List<Event>,
    val userProperties: Map<String, String?> = emptyMap(),
) : AnalyticAction.Operation() {
    data class Event(val name: String, val params: Map<String, Any?>)
}
