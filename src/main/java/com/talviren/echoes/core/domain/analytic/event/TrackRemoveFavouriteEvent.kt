/*
 * Tracking event for removing a favourite, identified only by a tag string.
 */
package com.talviren.echoes.core.domain.analytic.event

class TrackRemoveFavouriteEvent(
    val tag: String
)
