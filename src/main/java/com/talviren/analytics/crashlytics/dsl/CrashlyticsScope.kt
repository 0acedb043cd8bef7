/*
 * Backs the crashlytics { } block: exceptions and log lines are appended in call order, userId
 * keeps the last value given, and build copies both lists into a CrashlyticsOperation that the
 * extension adds to the analytic.
 */
package com.talviren.analytics.crashlytics.dsl

import com.talviren.analytics.AnalyticBuilder
import com.talviren.analytics.crashlytics.CrashlyticsOperation

class CrashlyticsScope {
    private val exceptions = mutableListOf<Throwable>()
    private val logs = mutableListOf<CrashlyticsOperation.Log>()
    private var userId: String? = null

    fun recordException(exception: Throwable) {
        exceptions.add(exception)
    }

    fun log(block: CrashlyticsLogScope.() -> Unit) {
        logs.add(CrashlyticsLogScope().apply(block).build())
    }

    fun userId(userId: String?) {
        this.userId = userId
    }

    fun build() = CrashlyticsOperation(exceptions.toList(), logs.toList(), userId)
}

class CrashlyticsLogScope {
    private var message: String? = null
    private var tag: String? = null

    fun message(message: String?) {
        this.message = message
    }

    fun tag(tag: String?) {
        this.tag = tag
    }

    /**
     * No field is required, so a log with neither a message nor a tag still builds.
     */
    fun build() = CrashlyticsOperation.Log(message, tag)
}

fun AnalyticBuilder.crashlytics(block: CrashlyticsScope.() -> Unit) {
    add(CrashlyticsScope().apply(block).build())
}
