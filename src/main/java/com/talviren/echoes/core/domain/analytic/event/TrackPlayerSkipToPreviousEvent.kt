/*
 * Data-free tracking event for the player's skip-to-previous action.
 */
package com.talviren.echoes.core.domain.analytic.event

class TrackPlayerSkipToPreviousEvent
