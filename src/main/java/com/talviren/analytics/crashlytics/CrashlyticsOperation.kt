/*
 * Plain data carried from the crashlytics block to a plugin; a log's message and tag may both be
 * null.
 */
package com.talviren.analytics.crashlytics

import com.talviren.analytics.AnalyticAction

/**
 * Non fatal exceptions to record and log lines to attach to the next crash report; userId, when
 * set, tags the reports.
 */
data class CrashlyticsOperation(
    val exceptions: List<Throwable>,
    val logs: List<Log>,
    val userId: String? = null,
) : AnalyticAction.Operation() {
    data class Log(val message: String?, val tag: String?)
}
