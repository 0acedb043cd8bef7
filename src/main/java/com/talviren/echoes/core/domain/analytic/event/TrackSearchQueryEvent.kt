/*
 * Tracking event for a search query and whether it returned any results.
 */
package com.talviren.echoes.core.domain.analytic.event

class TrackSearchQueryEvent(
    val query: String,
    val hasResults: Boolean
)
