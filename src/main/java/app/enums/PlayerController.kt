/*
 * Turns player events and renderer state updates into one shared StateFlow, and turns public
 * commands into use-case calls launched on the player scope. The merged stream goes through
 * StateCombiner first, then PitchAdjuster, MetadataUpdater, TrackReporter and StateReporter,
 * before stateIn holds the result as the current state, starting at PlayerState.Idle. Commands
 * such as dispatchAction and addToQueue read stateFlow.value, so they act on whatever state the
 * chain last produced. Queue helpers build MediaRequest lists from string ids and hand them to the
 * loaders together with a start index.
 */
package app.enums

import app.di5.ClockSynchronizer
import app.di5.PlayerScope
import app.di5.onEachAction
import app.di5.toPlaylistType
import app.modules.MediaTracker
import app.playback.AdjustSpeedSafelyUseCase
import app.playback.ContentListLoader
import app.playback.CurrentPlaybackSaver
import app.playback.ExpiryWatcher
import app.playback.MediaPlaybackHandler
import app.playback.MediaPlaybackLoader
import app.playback.PlayerActionHandler
import app.playback.PlayerEventFlow
import app.playback.PlayerInteractionHandler
import app.playback.PlayerQueueReader
import app.playback.PlayerStateRenderer
import app.playback.PlaylistLoader
import app.playback.PlaylistLoader2
import app.playback.PlaylistSyncUseCase
import app.playback.QueueErrorReporter
import app.playback.StandByFlowSource
import app.player.MediaId
import app.player.PlayerAction
import app.player.MediaRequest
import app.player.PlayerState
import domain.ContentRenderer
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlin.time.Duration.Companion.milliseconds

public class PlayerController(
    private val handlePlaybackActionUseCase: PlayerActionHandler,
    private val playMediaUseCase: PlaylistLoader,
    private val playerCoreScope: PlayerScope,
    private val playerClockProvider: ClockSynchronizer,
    private val adjustPitchUseCase: AdjustSpeedSafelyUseCase,
    private val updateMetadataUseCase: MediaPlaybackHandler,
    private val renderer: ContentRenderer,
    private val playerStateTracker: MediaTracker,
    private val playerQueueUseCase: PlayerQueueReader,
    private val updateActions: CurrentPlaybackSaver,
    private val checkStandByUseCase: ExpiryWatcher,
    private val observeStandByUseCase: StandByFlowSource,
    private val prepareMediaUseCase: PlaylistLoader2,
    private val updateContentListStateUseCase: ContentListLoader,
    private val playerInteractionUseCase: PlayerInteractionHandler,
    private val addToPlayerQueueUseCase: MediaPlaybackLoader,
    private val removeFromPlayerQueueUseCase: QueueErrorReporter,
    getPlayerErrorFlowUseCase: PlayerEventFlow,
    getPlayerStateUpdatesUseCase: PlayerStateRenderer,
    removePlayingItemFromQueueUseCase: PlaylistSyncUseCase,
) {

    public fun getPlaybackClock() = playerClockProvider.createClock()

    init {
        // Kotlin runs init blocks and property initialisers in declaration order, so sync() runs
        // before stateFlow below is built and starts collecting.
        playerClockProvider.sync()
    }

    /**
     * Sharing is Eager, so collection starts as soon as this property is set during construction,
     * and onStart launches the tracker and stand-by collectors at that moment. Until the first
     * upstream value arrives, value stays PlayerState.Idle, and StateFlow skips values equal to
     * the current one.
     */
    private val stateFlow: StateFlow<PlayerState> =
        merge(getPlayerErrorFlowUseCase.observeEvents(), getPlayerStateUpdatesUseCase.render(renderer))
            .onStart { stopTracking(); collectStandByUpdates() }
            .onEachAction(StateCombiner(removePlayingItemFromQueueUseCase, this))
            .onEach(PitchAdjuster(this))
            .onEach(MetadataUpdater(this))
            .onEach(TrackReporter(this))
            .onEach(StateReporter(updateActions))
            .stateIn(playerCoreScope.scope, SharingStarted.Eagerly, PlayerState.Idle)

    public fun getPlayerState(): StateFlow<PlayerState> {
        return stateFlow
    }

    public suspend fun getQueueSnapshot() =
        playerQueueUseCase.fetchQueue()

    public fun getActiveRenderer(): ContentRenderer = renderer

    public fun dispatchAction(action: PlayerAction) {
        // stateFlow.value is read when the launched coroutine runs, not when dispatchAction is
        // called.
        playerCoreScope.launch { handlePlaybackActionUseCase.processPlayerAction(renderer, action, stateFlow.value) }
    }

    public fun observeInteractions() = playerInteractionUseCase.interactions()

    public fun combinedPlayerState() =
        playerQueueUseCase.queueFlow().stateIn(playerCoreScope.scope, SharingStarted.Eagerly, emptyList())

    public fun stopPlayback() {
        this.dispatchAction(PlayerAction.ControlAction.Pause)
    }

    public fun playAodQueue(aodId: String, queue: List<String>, startPosition: Long) {
        playerCoreScope.launch {
            // If aodId is missing from queue, the index is -1, no request gets a start position,
            // and -1 is passed on as the start index.
            val (aodIndex, mediaQueue) = buildQueue(queue, aodId, startPosition)
            mediaQueue.playQueue(aodIndex)
        }
    }

    public fun playStation(stationId: String) {
        // A station is always a one-item live queue, so playback starts at index 0.
        stationId.buildStationQueue().playQueue(0)
    }

    private fun List<MediaRequest>.playQueue(id: Int) {
        playerCoreScope.launch { playMediaUseCase.loadPlaylistSafely(this@PlayerController.renderer, this@playQueue, id) }
    }

    public fun prepareAodQueue(aodId: String, queue: List<String>, startPosition: Long) {
        playerCoreScope.launch {
            val (aodIndex, mediaQueue) = buildQueue(queue, aodId, startPosition)
            mediaQueue.prepareQueue(aodIndex)
        }
    }

    //todo: combine with playQueue?
    private fun List<MediaRequest>.prepareQueue(id: Int) {
        playerCoreScope.launch { prepareMediaUseCase.loadPlaylist(this@PlayerController.renderer, this@prepareQueue, id) }
    }

    private fun stopTracking() {
        // Launched from onStart, so it runs once for each time the shared collection starts.
        playerCoreScope.launch { playerStateTracker.observeState() }
    }

    private fun collectStandByUpdates() {
        playerCoreScope.launch {
            // collectLatest cancels a PlaybackStarter call that is still running when a newer
            // stand-by value arrives.
            observeStandByUseCase.standByFlow().collectLatest(PlaybackStarter(this@PlayerController))
        }
    }

    public fun removeFromQueue(mediaId: String) {
        playerCoreScope.launch {
            removeFromPlayerQueueUseCase.reportQueueError(mediaId, renderer)
        }
    }

    public fun updateContentList(contentList: Map<SavedItemKind, Any?>) {
        playerCoreScope.launch {
            // mapKeys keeps the last entry when two SavedItemKind keys map to the same playlist
            // type.
            updateContentListStateUseCase.loadContentList(contentList.mapKeys { (key, _) ->
                key.toPlaylistType()
            })
        }
    }

    public fun addToQueue(mediaId: String) {
        playerCoreScope.launch {
            addToPlayerQueueUseCase.loadMedia(mediaId, stateFlow.value, renderer)
        }
    }

    /**
     * Hands the renderer and the current state to the expiry watcher's refresh.
     */
    internal suspend fun runStandByCheck() {
        // Skipped while the state flow has not been assigned yet
        stateFlow?.let { checkStandByUseCase.refresh(renderer, it.value) }
    }

    internal suspend fun updateMetadataState(state: PlayerState) {
        updateMetadataUseCase.onPlayerState(renderer, state)
    }

    internal suspend fun adjustPitchInternal(state: PlayerState) {
        adjustPitchUseCase.adjustSpeed(renderer, state)
    }

    internal fun trackState(state: PlayerState) {
        playerStateTracker.onPlayerStateChanged(state)
    }

    private fun buildQueue(
        queue: List<String>,
        aodId: String,
        startPosition: Long,
    ): Pair<Int, List<MediaRequest>> {
        // indexOf returns the first match, so a duplicated aodId puts the start position only on
        // its first occurrence.
        val aodIndex: Int = queue.indexOf(aodId)

        // For example, with queue ["a","b","c"], aodId "b" and startPosition 1500, aodIndex is 1.
        // Only "b" gets a 1500 ms start, and the other entries keep the builder defaults.
        val mediaQueue = queue.mapIndexed { i, id ->
            MediaRequest.builder {
                if (i == aodIndex) {
                    setStartPosition(startPosition.milliseconds)
                }
            }.build(MediaId.AodId(id))
        }
        return Pair(aodIndex, mediaQueue)
    }

    private fun String.buildStationQueue(): List<MediaRequest> =
        listOf(MediaRequest.builder().build(MediaId.LiveId(this)))
}
