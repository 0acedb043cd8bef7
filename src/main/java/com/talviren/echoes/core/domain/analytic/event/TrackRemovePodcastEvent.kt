/*
 * Tracking event for removing a podcast, identified only by a tag string.
 */
package com.talviren.echoes.core.domain.analytic.event

class TrackRemovePodcastEvent(
    val tag: String
)
