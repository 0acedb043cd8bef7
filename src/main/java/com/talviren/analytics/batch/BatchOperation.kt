/*
 * Plain data carried from the batch block to a plugin. Event data keeps the types given in the
 * block, while tags hold text only. The defaults let an operation leave out attributes and cleared
 * collections.
 */
package com.talviren.analytics.batch

import com.talviren.analytics.AnalyticAction

/**
 * Batch events to track, user tags to add or remove (key = tag collection, value = tag) and user
 * attributes to set (a null value removes the attribute), and tag collections to empty.
 */
data class BatchOperation(
    val events: List<Event>,
    val addedTags: List<Tag>,
    val removedTags: List<Tag>,
    val attributes: Map<String, Any?> = emptyMap(),
    val clearedTagCollections: List<String> = emptyList(),
) : AnalyticAction.Operation() {
    data class Event(val name: String, val id: String?, val label: String?, val data: Map<String, Any?>)

    data class Tag(val collection: String, val tag: String?)
}
