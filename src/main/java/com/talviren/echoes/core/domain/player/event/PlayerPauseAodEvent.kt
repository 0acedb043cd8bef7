package com.talviren.echoes.core.domain.player.event

/**
 * Event fired to pause the Aod playback.
 */
class PlayerPauseAodEvent
