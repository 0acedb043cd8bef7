package com.talviren.analytics.utils.extension

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.crashlytics.dsl.crashlytics

/**
 * Dispatch a non fatal exception to the AnalyticManager, recorded through crashlytics.
 */
public fun AnalyticManager.trackNonFatalException(exception: Exception) {
    // The exception is wrapped in an analytic event and recorded from its crashlytics block.
    dispatch(
        analytic {
            crashlytics {
                recordException(exception)
            }
        },
    )
}
