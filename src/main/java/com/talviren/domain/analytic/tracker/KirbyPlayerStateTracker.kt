/*
 * Forwards every tracking call to a wrapped EventTracker, and also sends the four media events to
 * a Kirby sender while running a repeating heartbeat. Start and resume events replace the
 * heartbeat coroutine, and pause and stop events cancel it. The heartbeatJob field is the only
 * shared state, and only one heartbeat is kept at a time.
 */
package com.talviren.domain.analytic.tracker

import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.android.kirbytracker.model.EventType
import com.talviren.domain.player.usecase.GetPlayerStateUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class KirbyPlayerStateTracker @Inject constructor(
    private val delegate: EventTracker,
    private val kirbyEventSender: KirbyEventSender,
    private val playerStateUseCase: GetPlayerStateUseCase,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : EventTracker {
    /**
     * Heartbeats run on the IO dispatcher, and only the single heartbeat job is ever cancelled,
     * not the scope itself.
     */
    private val scope = CoroutineScope(coroutineDispatcherProvider.io)
    private var heartbeatJob: Job? = null

    override fun trackEvent(
        eventName: String,
        properties: PlayerStateTracker.MediaProperties,
        extra: String?,
        state: PlayerStateTracker.PlayerStateTrackerMediaState?,
        count: Int?,
    ) {
        // Event names outside the four media names skip Kirby and the heartbeat and only reach the
        // delegate.
        if (eventName.isMediaEvent) {
            kirbyEventSender.sendEvent(properties, eventName)

            // Start and resume restart the timer, so with start at 0 s and resume at 40 s the
            // first heartbeat comes at 100 s.
            if (eventName.isPauseOrStopEvent) {
                cancelHeartbeatEvent()
            } else {
                scheduleHeartbeatEvent(properties)
            }
        }

        // The delegate runs for every event, after any Kirby send and heartbeat change.
        delegate.trackEvent(eventName, properties, extra, state, count)
    }

    // Sends a heartbeat every minute, refreshing AOD properties from the current player state.
    @Suppress("MagicNumber")
    private fun scheduleHeartbeatEvent(mediaProperties: PlayerStateTracker.MediaProperties) {
        // This holds the last properties sent, and non-Aod properties are sent unchanged on every
        // beat.
        var property: PlayerStateTracker.MediaProperties = mediaProperties
        // Cancelling first keeps repeated start or resume events from stacking parallel
        // heartbeats.
        heartbeatJob?.cancel()
        heartbeatJob = scope.launch {
            // Each delay is where cancellation takes effect, so a cancelled job stops before its
            // next send.
            delay(60_000L)
            while (true) {
                if (mediaProperties is PlayerStateTracker.MediaProperties.Aod) {
                    // The use case's flow gives the current state first.
                    playerStateUseCase.invoke().first()?.let {
                        // Copies from the original properties so only the duration changes; a null
                        // player state keeps the last value sent.
                        property = mediaProperties.copy(diffusionDurationSec = it.duration)
                    }
                }
                kirbyEventSender.sendEvent(property, EventType.HEARTBEAT.value)
                delay(60_000L)
            }
        }
    }

    private val String.isMediaEvent: Boolean
        get() = when (this) {
            "e:media_start" -> true
            "e:media_reprise" -> true
            "e:media_pause" -> true
            "e:media_stop" -> true
            else -> false
        }

    /**
     * These two names are a subset of the media names, so they reach this check only after the
     * Kirby send.
     */
    private val String.isPauseOrStopEvent: Boolean
        get() = this == "e:media_pause" ||
                this == "e:media_stop"

    private fun cancelHeartbeatEvent() {
        heartbeatJob?.cancel()
        heartbeatJob = null
    }
}
