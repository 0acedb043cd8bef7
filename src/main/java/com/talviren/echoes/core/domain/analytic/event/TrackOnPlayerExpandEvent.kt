/*
 * Data-free tracking event for expanding the player.
 */
package com.talviren.echoes.core.domain.analytic.event

class TrackOnPlayerExpandEvent
