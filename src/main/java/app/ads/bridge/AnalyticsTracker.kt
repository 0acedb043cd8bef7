/*
 * Publishes the player's playback state as a StateFlow. Selected player events trigger a fresh
 * read through the mapper, and while the player is playing the state is also re-read once a
 * second. Equal consecutive states are dropped, and the flow is shared eagerly in the supplied
 * scope.
 */
package app.ads.bridge

import androidx.media3.common.Player
import app.player.PlayerState
import app.player.StateResult
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus

// The player events after which the renderer state is read again.
private val playerCommands = intArrayOf(
    Player.EVENT_PLAYBACK_STATE_CHANGED,
    Player.EVENT_IS_PLAYING_CHANGED,
    Player.EVENT_PLAY_WHEN_READY_CHANGED,
    Player.EVENT_MEDIA_ITEM_TRANSITION,
    Player.EVENT_TIMELINE_CHANGED,
    Player.EVENT_POSITION_DISCONTINUITY,
    Player.EVENT_PLAYBACK_PARAMETERS_CHANGED,
    Player.EVENT_PLAYER_ERROR,
)

internal class AnalyticsTracker(
    private val player: Player,
    private val rendererPlayerStateExtractor: PlaybackStateMapper,
    dispatcherProvider: SettingsStore,
    rendererScope: DefaultLogger,
) {
    // Nothing is read until the first matching event arrives, so subscribers see the idle state
    // until then.
    val stateFlow: StateFlow<StateResult> = callbackFlow {
        val listener = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                if (events.containsAny(*playerCommands)) {
                    trySend(buildPlayerState())
                }
            }
        }
        player.addListener(listener)
        // Detaches the listener when the shared collection is cancelled.
        awaitClose { player.removeListener(listener) }
    }
        .transformLatest { state ->
            if (player.isPlaying) {
                // Each new event cancels the running poll. While playing, the event's own state is
                // not emitted; a fresh read replaces it, followed by one read per second.
                emitAll(
                    flow {
                        // Caps the poll at 86,400 reads, one day at one read per second. After
                        // that the value holds until the next event.
                        repeat(1.days.inWholeSeconds.toInt()) {
                            emit(buildPlayerState())
                            delay(1.seconds)
                        }
                    },
                )
            } else {
                emitAll(flowOf(state))
            }
        }
        .distinctUntilChanged()
        .stateIn(
            scope = rendererScope.coroutineContext() + dispatcherProvider.dispatcher(),
            started = SharingStarted.Eagerly,
            PlayerState.createIdle(),
        )

    private fun buildPlayerState(): StateResult {
        return rendererPlayerStateExtractor.getPlaybackState(player)
    }
}
