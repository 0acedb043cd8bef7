/*
 * Tracking event carrying the listened percentage as an Int, with no range check.
 */
package com.talviren.echoes.core.domain.analytic.event

class TrackLaunchAppPrepareRecentAodEvent(
    val percentageListened: Int
)
