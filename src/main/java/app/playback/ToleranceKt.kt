package app.playback

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Fixed 500 ms duration.
 */
val tolerance: Duration = 500.milliseconds
