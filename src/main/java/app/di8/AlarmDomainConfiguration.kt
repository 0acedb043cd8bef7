package app.di8

import kotlin.time.Duration

/**
 * Configuration for the alarm domain.
 */
data class AlarmDomainConfiguration(
    val snoozePeriod: Duration,
)
