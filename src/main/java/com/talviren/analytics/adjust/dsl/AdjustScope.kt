/*
 * Backs the adjust { } block: each sendEvent runs its own event builder, the scope collects the
 * events in call order, and the extension adds the finished operation to the analytic.
 */
package com.talviren.analytics.adjust.dsl

import com.talviren.analytics.AnalyticBuilder
import com.talviren.analytics.adjust.AdjustOperation

class AdjustScope {
    private val events = mutableListOf<AdjustOperation.Event>()

    fun sendEvent(block: AdjustEventBuilder.() -> Unit) {
        events.add(AdjustEventBuilder().apply(block).build())
    }

    fun build() = AdjustOperation(events.toList())
}

class AdjustEventBuilder {
    private var token: String? = null

    fun token(token: String) {
        this.token = token
    }

    /**
     * build throws IllegalArgumentException when no token was set.
     */
    fun build() = AdjustOperation.Event(requireNotNull(token) { "Adjust event token should be specified" })
}

fun AnalyticBuilder.adjust(block: AdjustScope.() -> Unit) {
    add(AdjustScope().apply(block).build())
}
