/*
 * Built by the adjust block; as data classes, operations with equal token lists compare equal.
 */
package com.talviren.analytics.adjust

import com.talviren.analytics.AnalyticAction

/**
 * Adjust events to send, each named by its Adjust event token.
 */
data class AdjustOperation(
    val events: List<Event>,
) : AnalyticAction.Operation() {
    data class Event(val token: String)
}
