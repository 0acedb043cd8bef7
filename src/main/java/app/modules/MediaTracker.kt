package app.modules

import app.analytics.CoroutineLauncher
import app.player.PlayerState
import app.player.analytics.MediaHit
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import playback.state.PlaybackEvent
import playback.state.PlaybackState
import playback.state.PlaybackInfoProvider
import playback.state.PlaybackStateReducer

/**
 * Maps player states to tracking events, folds them through the tracking state machine
 * and forwards the resulting [MediaHit]s to every tracker of the provider.
 *
 * The method [onPlayerStateChanged] maps a player state to a tracking event, if any.
 *
 * The [observeState] method collects the hits and hands them to the trackers.
 */
class MediaTracker(
    private val mediaTrackerProvider: TrackerProvider,
    private val trackingStateMachine: PlaybackStateReducer,
    private val clock: Clock,
    private val trackingScope: CoroutineLauncher,
    private val mediaEventMapper: PlaybackInfoProvider,
) {

    /**
     * With no replay or buffer, events emitted while observeState is not collecting are lost.
     */
    private val events: MutableSharedFlow<PlaybackEvent> = MutableSharedFlow()

    /**
     * Player states in arrival order; each launched coroutine takes the next one under [emitLock].
     */
    private val pendingStates = Channel<PlayerState>(Channel.UNLIMITED)
    private val emitLock = Mutex()

    /**
     * Each collector runs its own scan from Idle. States without a hit, hits with empty analytics
     * and repeats of the previous hit are dropped.
     */
    private val state: Flow<MediaHit> = events
        .scan<PlaybackEvent, PlaybackState>(PlaybackState.Idle(), trackingStateMachine::reduce)
        .mapNotNull { (it as? PlaybackState.Running)?.mediaHit ?: (it as? PlaybackState.Idle)?.previousStopHit }
        .filter { it.analytics.kirby.isNotEmpty() || it.analytics.batch != null }
        .distinctUntilChanged()

    fun observeState() {
        trackingScope.launch {
            state.collect { hit ->
                mediaTrackerProvider.getTrackers().forEach { tr ->
                    tr.onMediaHit(hit)
                }
            }
        }
    }

    fun onPlayerStateChanged(playerState: PlayerState) {
        pendingStates.trySend(playerState)
        trackingScope.launch {
            emitLock.withLock {
                val nextState = pendingStates.receive()
                // A null event means this player state produces no tracking.
                val event = with(mediaEventMapper) { nextState.toPlaybackEvent(clock.now()) }
                event?.let { events.emit(it) }
            }
        }
    }
}
