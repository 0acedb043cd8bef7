/*
 * Passes LogShareClickAction as the log block to the Crashlytics scope it is given; it keeps no
 * state, so repeated calls do the same thing.
 */
package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.crashlytics.dsl.CrashlyticsScope

/**
 * Sends the [LogShareClickAction] event to Crashlytics
 */
internal object LogShareClickToCrashlytics : (CrashlyticsScope) -> Unit {

    override fun invoke(crashlytics: CrashlyticsScope) {
        crashlytics.log(LogShareClickAction)
    }
}
