/*
 * Tracking event for one navigation step, from one tag to another.
 */
package com.talviren.echoes.core.domain.analytic.event

class TrackNavigationEvent(
    val navFromTag: String,
    val navToTag: String
)
