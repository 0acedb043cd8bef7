package com.talviren.analytics.firebase

import com.talviren.analytics.AnalyticAction

/**
 * Firebase Analytics events, each with its parameters.
 */
data class FirebaseOperation(
    val events: List<Event>,
) : AnalyticAction.Operation() {
    data class Event(val name: String, val params: Map<String, Any?>)
}
