/*
 * Implements the state, playback, clip, modifier and queue repositories over two players. The main
 * player controller handles queues, on-demand and live playback, and state. The clip player
 * handles clip playback and the close, next and previous actions. State is read from the main
 * player and turned into MediaPlayerState by the mapper, either once or as a flow. Several
 * overrides are aliases that call another method here, so both names share one behaviour.
 */
package app.content

import app.update.AodClip
import app.repository.PlayerStateRepository
import app.repository.PlayerStateUpdatesRepository
import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.mapper.PlayerStateMapper
import app.builder.MediaPlayerState
import app.enums.PlayerController
import app.enums.PlayerFacade
import app.player.Media
import app.player.MediaId
import app.player.MediaRequest
import app.player.PlayerAction
import app.player.PlayerState
import app.player.currentItem
import app.repository.ClipPlaybackRepository
import app.repository.PlaybackRepository
import app.repository.PlayerModifierRepository
import app.repository.QueueRepository
import kotlin.time.Duration

class PlaybackController(
    private val playerStateMapper: PlayerStateMapper,
    private val playerProvider: PlayerProvider,
    private val clipPlayerProvider: ClipPlayerProvider,
) : PlayerStateRepository, PlayerStateUpdatesRepository, PlaybackRepository, ClipPlaybackRepository,
    PlayerModifierRepository, QueueRepository {

    /**
     * Both players are looked up from their providers on first use, not when the controller is
     * built.
     */
    private val player: PlayerController by lazy {
        playerProvider.player
    }

    private val clipPlayer: PlayerFacade by lazy {
        clipPlayerProvider.clipPlayer
    }

    /**
     * Only the clip player is closed; the main player keeps its current state.
     */
    override fun stop() {
        clipPlayer.handleAction(PlayerAction.ControlAction.Close)
    }

    /**
     * Takes a one-off snapshot of the current state instead of subscribing to it.
     */
    override fun getCurrentState(): MediaPlayerState {
        return toModel(player.getPlayerState().value)
    }

    override fun removeItem(id: String) {
        player.removeFromQueue(id)
    }

    // The page's queue edits go to the main player, which saves the id and updates its playlist.
    override suspend fun getQueue() = player.getQueueSnapshot()

    override fun addToQueue(contentId: String) = player.addToQueue(contentId)

    override fun removeFromQueue(contentId: String) = player.removeFromQueue(contentId)

    override fun pause() {
        player.stopPlayback()
    }

    /**
     * Any state other than Playback gives false without looking at the playlist.
     */
    override fun isPlayingLive(): Boolean {
        val state = player.getPlayerState().value

        return state is PlayerState.Playback && isLiveState(state)
    }


    override fun skipForward() {
        clipPlayer.handleAction(PlayerAction.ControlAction.Next)
    }

    override fun rewind() {
        clipPlayer.handleAction(PlayerAction.ControlAction.Previous)
    }

    /**
     * Each playlist element is cast to String, so an element that is not a string throws
     * ClassCastException. This call starts playback, while loadAndPlay only prepares the same
     * queue.
     */
    override fun playLiveReplay(id: String, playlist: List<Any?>, timeStamp: Long) {
        player.playAodQueue(id, playlist.map { it as String }, timeStamp)
    }

    override fun loadAndPlay(id: String, playlist: List<Any?>, timeStamp: Long) {
        player.prepareAodQueue(id, playlist.map { it as String }, timeStamp)
    }

    /**
     * Wraps every mapped state in StateUpdate.Player for callers that consume generic state
     * updates.
     */
    override fun observePlayerState(): Flow<StateUpdate> =
        stateFlow().map { StateUpdate.Player(it) }

    override fun stateFlow(): Flow<MediaPlayerState> =
        player.getPlayerState().map { playerState ->
            toModel(playerState)
        }

    /**
     * The first argument picks the starting clip by its id. Every clip in the playlist is turned
     * into a request by buildPlayable, so each keeps its own range.
     */
    override fun loadClipWithQueue(aodClip: AodClip, playlist: List<AodClip>) {
        clipPlayer.playMedia(
            MediaId.AodId(aodClip.id),
            playlist.map { clip -> clip.buildPlayable() },
        )
    }

    // The player actions of the use cases: the same two players, under PlayerModifierRepository's names.
    override fun playAod(episodeId: String, aodList: List<String>, startingPositionSeconds: Duration) {
        // The Duration is passed as whole milliseconds and truncated, so 2.5 seconds becomes 2500.
        player.playAodQueue(episodeId, aodList, startingPositionSeconds.inWholeMilliseconds)
    }

    override fun playLive(stationId: String) {
        player.playStation(stationId)
    }

    override fun playAodClip(aodClip: AodClip, playlist: List<AodClip>) = loadClipWithQueue(aodClip, playlist)

    override fun reset() = stop()

    override fun next() = skipForward()

    override fun previous() = rewind()

    /**
     * Prepares the queue at the given position without starting playback.
     */
    override fun updateProgress(contentId: String, sourceIds: List<String>, progressInSecond: Duration) {
        // Uses the same conversion as playAod; for example, 90 seconds becomes 90000 ms.
        player.prepareAodQueue(contentId, sourceIds, progressInSecond.inWholeMilliseconds)
    }

    /**
     * A clip without a range plays in full; with one, playback is held to its start and end
     * times, e.g. 10s..25s.
     */
    private fun AodClip.buildPlayable(): MediaRequest =
        MediaRequest.builder {
            // Restricts playback to the clip's range when it has one
            this@buildPlayable.range?.let { range ->
                setPlaybackRange(
                    range.startTime..range.endTime,
                )
            }
        }.build(MediaId.AodId(id))

    private fun isLiveState(state: PlayerState.Playback): Boolean {
        // A playlist with no current item gives null here, and the check then returns false.
        val currentItem: Media? = state.playlist.currentItem()
        return currentItem?.streamType == Media.StreamType.OnDemand
    }

    /**
     * All state conversion goes through this method, so the snapshot and the flow map states the
     * same way.
     */
    private fun toModel(playerState: PlayerState): MediaPlayerState =
        playerStateMapper.map(playerState)

}
