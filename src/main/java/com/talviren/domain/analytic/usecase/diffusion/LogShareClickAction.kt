/*
 * Writes the fixed share-click action text as one message into the Crashlytics log scope it
 * receives.
 */
package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.crashlytics.dsl.CrashlyticsLogScope

internal object LogShareClickAction : (CrashlyticsLogScope) -> Unit {

    override fun invoke(log: CrashlyticsLogScope) {
        log.message("Action: ACTION_TYPE_SHOW_SCREEN_SHARE_CLICK")
    }
}
