package com.talviren.domain.analytic.usecase.diffusion

import v8.LogEvent

/**
 * Builds the breadcrumb message for a share click; the text has no variable parts.
 */
internal object LogShareClickAction : (LogEvent) -> Unit {

    override fun invoke(log: LogEvent) {
        log.message("Action: ACTION_TYPE_SHOW_SCREEN_SHARE_CLICK")
    }
}
