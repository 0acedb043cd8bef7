package com.talviren.analytics.batch

import com.talviren.analytics.AnalyticAction

/**
 * Batch events to track and user tags to add or remove (key = tag collection, value = tag).
 */
data class BatchOperation(
    val events: List<Event>,
    val addedTags: List<Tag>,
    val removedTags: List<Tag>,
) : AnalyticAction.Operation() {
    data class Event(val name: String, val id: String?, val label: String?, val data: Map<String, Any?>)

    data class Tag(val collection: String, val tag: String?)
}
