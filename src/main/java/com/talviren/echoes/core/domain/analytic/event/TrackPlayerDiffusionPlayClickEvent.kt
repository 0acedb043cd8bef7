/*
 * Tracking event for the player's play click, with an isRecentAod flag.
 */
package com.talviren.echoes.core.domain.analytic.event

class TrackPlayerDiffusionPlayClickEvent(val isRecentAod: Boolean)
