package com.talviren.echoes.core.domain.player.event

/**
 * Event fired when the audio quality context has been updated.
 */
class AudioQualityContextUpdatedEvent
