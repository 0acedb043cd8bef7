/*
 * Holds one fixed 30-second Duration that get returns on every call.
 */
package com.talviren.domain.template.usecase

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** The shortest wait between two refreshes of a template module, and the wait before a retry. */
object RetryDelay {
    private val DELAY = 30.seconds

    fun get(): Duration = DELAY
}
