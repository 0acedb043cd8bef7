/*
 * Collects events in call order: each send runs its block on a fresh KirbyMediaDsl and builds it
 * with the chosen media type, and kirby then adds them to the AnalyticBuilder in that same order.
 */
package com.talviren.analytics.kirby.dsl

import com.talviren.analytics.AnalyticBuilder
import com.talviren.analytics.kirby.KirbyEvent

/**
 * Builds the Kirby media events of one analytic.
 */
class KirbyScope {
    private val events = mutableListOf<KirbyEvent>()

    /** A live event, or a timeshift event when [isTimeshift] is true. */
    fun sendLive(isTimeshift: Boolean, block: KirbyMediaDsl.() -> Unit) {
        val type = if (isTimeshift) KirbyMediaDsl.MediaType.TIMESHIFT else KirbyMediaDsl.MediaType.LIVE
        events.add(KirbyMediaDsl().apply(block).build(type))
    }

    fun sendAod(block: KirbyMediaDsl.() -> Unit) {
        events.add(KirbyMediaDsl().apply(block).build(KirbyMediaDsl.MediaType.AOD))
    }

    /**
     * A copy, so later sends do not change a list already returned.
     */
    fun build(): List<KirbyEvent> = events.toList()
}

fun AnalyticBuilder.kirby(block: KirbyScope.() -> Unit) {
    KirbyScope().apply(block).build().forEach(::add)
}
