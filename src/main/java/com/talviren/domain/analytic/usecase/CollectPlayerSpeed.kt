package com.talviren.domain.analytic.usecase

import com.talviren.domain.player.usecase.PlayerInitializeUseCase
import kotlinx.coroutines.CoroutineScope

/**
 * Last item player speed
 */
internal suspend fun TrackUserPropertiesUseCase.collectPlayerSpeed(scope: CoroutineScope) {
    // We collect speed and we only consider the updates
    playerTracker.observeEvents().collect {
        // Only state-change events carry a speed; every other player event is ignored.
        if (it is PlayerInitializeUseCase.PlayerInitializeEvent.PlayerStateChangedEvent) {
            val speed = it.playerState.speed
            // Tracked only on a change, so repeated state events at one speed send nothing.
            if (speed != lastSpeed) {
                track(UserProperty.PlayerPlaybackSpeed(speed))
            }
            // Updated on every state event, so the next comparison uses the latest speed.
            lastSpeed = it.playerState.speed
        }
    }
}
