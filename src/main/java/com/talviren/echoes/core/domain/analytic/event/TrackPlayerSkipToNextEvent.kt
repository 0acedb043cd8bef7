/*
 * Data-free tracking event for the player's skip-to-next action.
 */
package com.talviren.echoes.core.domain.analytic.event

class TrackPlayerSkipToNextEvent
