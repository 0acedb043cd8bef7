package com.talviren.echoes.core.domain.player.event

/**
 * Event fired to move the Aod playback to a given position, in seconds.
 */
class PlayerSeekToAodEvent(val seekToPositionInSec: Long)
