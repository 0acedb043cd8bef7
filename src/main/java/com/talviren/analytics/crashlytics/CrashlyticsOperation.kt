package com.talviren.analytics.crashlytics

import com.talviren.analytics.AnalyticAction

/**
 * Non fatal exceptions to record and log lines to attach to the next crash report.
 */
data class CrashlyticsOperation(
    val exceptions: List<Throwable>,
    val logs: List<Log>,
) : AnalyticAction.Operation() {
    data class Log(val message: String?, val tag: String?)
}
