package com.talviren.data.echoes.player

import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.analytics.firebase.dsl.firebase
import com.talviren.analytics.utils.extension.trackNonFatalException
import com.talviren.domain.player.enums.AudioSessionType
import com.talviren.domain.player.model.AddedInPlaylistResult
import com.talviren.domain.player.playlist.Playlist
import com.talviren.domain.player.usecase.PlayerInitializeUseCase
import com.talviren.domain.player.usecase.PlayerPlayPauseAodUseCase
import com.talviren.domain.utils.extension.resumeSafely
import com.talviren.player.PlayerConnector
import com.talviren.player.action.PlayerAction
import com.talviren.player.view.autobinder.extension.getMediaId
import com.talviren.player.utils.CarHelper
import com.talviren.playerlegacy.provider.AppRFMediaProvider
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.talviren.domain.history.DiffusionHistoryRepository
import com.talviren.util.ErrorLogger
import mapper.PlayableItemInfoThreadMapper
import mapper.PlayerStateEntityMapper
import com.talviren.echoes.core.domain.player.catalog.utils.MediaIdHelper
import player.PlayerStateEntity as Diffusion2
import com.talviren.domain.player.model.MediaProgression
import com.talviren.domain.player.playlist.AodPlaylistQuery
import com.talviren.domain.player.repository.PlayerRepository
import station.Station2

/**
 * Repository implementation for the TalviRen media player.
 *
 * This class is responsible for managing playback operations such as launching streams,
 * managing AOD (Audio On Demand) playback, controlling playback state, and observing player events.
 * It connects to a `PlayerConnector` and utilizes `MediaControllerCompat` for low-level interactions.
 *
 * It also handles enqueueing AODs and info threads, managing playback metadata, and tracking
 * audio session changes for analytics purposes.
 *
 * @property context The Android context used to detect the car UI mode.
 * @property mediaProvider Provides access to media items and queue management.
 * @property diffusionHistoryRepository Repository handling history of diffusions.
 * @property playerConnector Connects to and manages the underlying media player instance.
 * @property analyticManager Handles analytics tracking and exception logging.
 * @property playerStateEntityMapper Maps raw player state to domain entities.
 * @property playableItemInfoThreadMapper Maps MediaProgression items to PlayableItem.
 */
class PlayerDataRepository @Inject constructor(
    private val context: Context,
    private val mediaProvider: AppRFMediaProvider,
    private val diffusionHistoryRepository: DiffusionHistoryRepository,
    internal val playerConnector: PlayerConnector,
    internal val analyticManager: AnalyticManager,
    internal val playerStateEntityMapper: PlayerStateEntityMapper,
    private val playableItemInfoThreadMapper: PlayableItemInfoThreadMapper,
) : PlayerRepository {

    /**
     * Null until a connection succeeds, and reset to null when a connection fails.
     */
    internal var mediaController: MediaControllerCompat? = null
    private var audioSessionType: AudioSessionType? = null
    /**
     * Only set through setPlaybackMediaId, and handed out as the same instance by getMediaIdRef,
     * so holders see later updates.
     */
    private val mediaIdRef = AtomicReference<String?>()

    private val connectionMutex = Mutex()

    private fun detectAndTrackAudioSession() {
        ErrorLogger.log()

        try {
            val audioSessionType = if (!CarHelper.isCarUiMode(context)) {
                AudioSessionType.STANDARD
            } else {
                // Missing extras or a missing key read as false, which selects CAR_APP_AUTO.
                val isAutomotive = mediaController?.extras
                    ?.getBoolean("com.talviren.player.RUN_ON_AUTOMOTIVE") == true

                if (isAutomotive) AudioSessionType.CAR_AUTOMOTIVE else AudioSessionType.CAR_APP_AUTO
            }

            // Only a type that differs from the last recorded one is stored and passed on.
            // Repeated connections in the same mode therefore dispatch at most one event per
            // change. STANDARD is recorded too, but no event is sent for it.
            val trackableAudioSession = audioSessionType.takeIf { it != this@PlayerDataRepository.audioSessionType }

            if (trackableAudioSession != null) {
                this@PlayerDataRepository.audioSessionType = trackableAudioSession
                trackAudioSessionChanged(trackableAudioSession)
            }
        } catch (e: Exception) {
            ErrorLogger.log("Error when trying to check Audio session type: ", e)
        }
    }

    /**
     * Suspends until the connector invokes one of its callbacks. On success the controller is
     * stored before resuming, so code after the await sees it. On failure the result is false.
     */
    private suspend fun connectPlayer(): Boolean =
        suspendCancellableCoroutine { continuation ->
            playerConnector.connect(
                onSucceed = { _, mediaController ->
                    this@PlayerDataRepository.mediaController = mediaController
                    continuation.resumeSafely(true) { detectAndTrackAudioSession() }
                },
                onError = { errorMessage, throwable ->
                    ErrorLogger.log(errorMessage, throwable)
                    analyticManager.trackNonFatalException(throwable)
                    continuation.resumeSafely(false) { mediaController = null }
                }
            )
        }

    /**
     * The mutex serializes connection attempts, so concurrent callers wait for one connect instead
     * of each starting their own. When the connector already reports connected, it returns true
     * without reconnecting.
     */
    private suspend fun ensurePlayerIsConnected(): Boolean = connectionMutex.withLock {
        if (!playerConnector.isConnected()) initializePlayer() else true
    }

    /**
     * Retrieves the station ID derived from the current media ID of the player.
     *
     * @return The station ID if available, null otherwise
     */
    private fun getCurrentMediaId(): String? {
        val currentState = mediaController?.playbackState ?: return null
        return currentState.getMediaId()
            ?.let { MediaIdHelper.getStationId(it) }
    }

    /**
     * Gets the media ID of the currently playing item.
     *
     * @return The current playback media ID if available, null otherwise
     */
    private fun getPlaybackMediaId(): String? {
        return mediaController?.playbackState?.getMediaId()
    }

    /**
     * Connects the player on the main thread and reports whether the connection succeeded.
     */
    private suspend fun initializePlayer(): Boolean = withContext(Dispatchers.Main) {
        connectPlayer()
    }

    /**
     * Checks if an advertisement is currently playing based on metadata from the player.
     *
     * @return `true` if an advertisement is playing, `false` otherwise.
     */
    private fun isAdvertisementPlaying(): Boolean {
        val ad = mediaController?.metadata?.getLong(MediaMetadataCompat.METADATA_KEY_ADVERTISEMENT)
        // With no controller or no metadata, the value is null. A missing key reads as 0. Any
        // non-zero value means an ad is playing.
        return ad != 0L && ad != null
    }

    /**
     * Checks if the player is not connected.
     *
     * @return `true` if the player is not connected, `false` otherwise.
     */
    private fun isNotConnected(): Boolean {
        return mediaController == null || !playerConnector.isConnected()
    }

    /**
     * Handles the successful connection of the player.
     *
     * Sends a connection event with the last queued media ID, but only when nothing is
     * already loaded in the player.
     *
     * @param mediaController The MediaControllerCompat instance for interacting with the player.
     * @param callback The producer that receives the initialization events.
     */
    private suspend fun onSuccessfulConnection(
        mediaController: MediaControllerCompat,
        callback: ProducerScope<PlayerInitializeUseCase.PlayerInitializeEvent>,
    ) {
        // Without a previously queued item there is nothing to offer on connection.
        val mediaId = mediaProvider.getLastQueueItemMediaId()
        if (mediaId == null) {
            ErrorLogger.log("Do nothing, mediaId is null when getting last queue item mediaId")
            return
        }
        // Non-null metadata means something is already loaded, and it is not replaced.
        if (mediaController.metadata != null) {
            ErrorLogger.log("Do nothing, only load first recent in player when nothing is already launched.Current mediaController.metadata=${mediaController.metadata}")
            return
        }

        // Emit a connection success event.
        callback.trySend(PlayerInitializeUseCase.PlayerInitializeEvent.ConnectSucceedEvent(mediaId))
    }

    /**
     * Starts or resumes playback.
     */
    private fun play2() {
        mediaController?.transportControls?.play()
    }

    /**
     * Handles AOD playback requests by initiating the appropriate playback action.
     *
     * @param mediaController The MediaControllerCompat instance for interacting with the player.
     * @param aod The context containing diffusion details, including the diffusion ID and playlist.
     */
    private suspend fun playAodRequest(
        mediaController: MediaControllerCompat,
        aod: PlayerPlayPauseAodUseCase.LaunchDiffusionContext,
    ) {
        val mediaId = aod.diffusionId
        val playlist =
            aod.playlist ?: Playlist.fromContext(AodPlaylistQuery.Id(aod.diffusionId))
        playAod(mediaController, mediaId, playlist)
    }

    /**
     * Plays an AOD (Audio On Demand) by its identifier.
     *
     * @param mediaController The MediaControllerCompat instance for playback control.
     * @param id The ID of the AOD to play.
     * @param playlist The playlist from which the AOD is selected.
     */
    private suspend fun playAod(
        mediaController: MediaControllerCompat,
        id: String,
        playlist: Playlist,
    ) {
        ErrorLogger.log("playAod")

        val newPlaylist = Playlist.restrictAroundDiffusion(playlist, id)
        val diffusions = diffusionHistoryRepository.orderDiffusions(newPlaylist.diffusionIds)

        // getCurrentMediaId yields the value derived by MediaIdHelper.getStationId, so this is the
        // form compared against the requested id.
        val isCurrent = id == getCurrentMediaId()
        if (isCurrent) {
            mediaController.transportControls.play()
            // Resuming the current item seeks only to a saved position above 0. A position of 0
            // keeps the player's own position.
            diffusions.find { it.id == id }
                ?.takeIf { it.position > 0L }
                ?.run { mediaController.transportControls.seekTo(this.position) }
        } else {
            // A different item rebuilds the volatile queue, restricted around the requested
            // diffusion. Playback starts from the callback, after the queue has been filled.
            mediaProvider.addAodsInVolatileQueue(id, newPlaylist, diffusions) {
                mediaController.transportControls.playFromMediaId(id, null)
            }
        }
    }

    /**
     * Tracks a change in the audio session type.
     *
     * Sends an analytics event when the audio session type is a car-related type.
     *
     * @param audioSessionType The new audio session type to track.
     */
    private fun trackAudioSessionChanged(audioSessionType: AudioSessionType?) {
        val eventName = when (audioSessionType) {
            AudioSessionType.CAR_APP_AUTO -> "rf_auto_session"
            AudioSessionType.CAR_AUTOMOTIVE -> "rf_automotive_session"
            else -> return
        }
        analyticManager.dispatch(analytic { firebase { event { name = eventName } } })
    }

    /**
     * Launches the live audio stream of the given station.
     * If the player is not already connected, the connection process is initiated before retrying the playback.
     *
     * @param station The station whose live stream is played.
     */
    override suspend fun launchLive(station: Station2) {
        ErrorLogger.log("launchLive called with: stationEntity = $station")
        // Without a live connection, this connects and, on success, calls itself again to retry the launch.
        if (mediaController != null && playerConnector.isConnected()) {
            mediaController?.transportControls?.playFromMediaId(
                MediaIdHelper.getLiveMediaId(station),
                null
            )
        } else {
            if (ensurePlayerIsConnected()) launchLive(station)
        }
    }

    override fun updateAdUserConsent(adUserConsent: String?) {
        // Without a controller, the consent change is dropped rather than kept for later.
        val mediaController = mediaController ?: return
        PlayerAction.Sender.sendCustomPlayerAction(
            mediaController.transportControls,
            PlayerAction.AdUserConsentChange(adUserConsent)
        )
    }

    override suspend fun playPauseAod(aod: PlayerPlayPauseAodUseCase.LaunchDiffusionContext) {
        ErrorLogger.log("onPlayerPlayPauseAodEvent")
        val currentMediaId = getCurrentMediaId()
        // A different item connects first if needed and, on success, re-enters with the same request. The
        // current item toggles instead: it pauses while playing or buffering, otherwise it replays
        // via playAodRequest.
        if (currentMediaId != aod.diffusionId) {
            if (isNotConnected()) {
                if (ensurePlayerIsConnected()) playPauseAod(aod)
            } else {
                mediaController?.let { playAodRequest(it, aod) }
            }
            return
        }

        val state = mediaController?.playbackState?.state
        if (state == PlaybackStateCompat.STATE_PLAYING ||
            state == PlaybackStateCompat.STATE_BUFFERING
        ) {
            pause()
        } else {
            mediaController?.let { playAodRequest(it, aod) } ?: play2()
        }
    }

    override fun getPlayerState(): Diffusion2? {
        mediaController ?: return null
        val playbackState = mediaController?.playbackState ?: return null
        return playerStateEntityMapper.map(playbackState, isAdvertisementPlaying())
    }

    /**
     * Adds an expression to the persisted queue in the media player.
     *
     * This function attempts to add an expression to the persisted queue and returns the result of the operation.
     *
     * @param expressionId The unique identifier of the expression to be added to the queue.
     * @return An AddedInPlaylistResult indicating:
     *         - SUCCESS if the expression was successfully added to the queue.
     *         - ERROR if the operation failed due to queue unavailability or an error occurred during the operation.
     */
    override suspend fun addExpressionInPersistedQueue(expressionId: String): AddedInPlaylistResult {
        // Starts as ERROR and is overwritten only by callbacks that run before
        // addAodInPersistedQueue returns. A callback invoked later does not change the returned
        // result.
        var returnValue = AddedInPlaylistResult.ERROR
        mediaProvider.addAodInPersistedQueue(expressionId, {
            returnValue = if (it) AddedInPlaylistResult.SUCCESS else AddedInPlaylistResult.ERROR
        }, {
            returnValue = AddedInPlaylistResult.ERROR
        })
        return returnValue
    }

    override fun forceStopOnCompletion(force: Boolean) {
        mediaController ?: return
        val transportControls = mediaController?.transportControls ?: return
        // Nothing is sent when no media id is loaded. A force value of true sends the current
        // media id, and false sends null.
        val mediaId = getPlaybackMediaId() ?: return

        PlayerAction.Sender.sendCustomPlayerAction(
            transportControls,
            PlayerAction.PlaybackForceStopOnCompletion(if (force) mediaId else null)
        )
    }

    override fun prepareFromMediaId(playableMediaId: String, extras: Bundle) {
        ErrorLogger.log("playableMediaId=$playableMediaId, transportControls=${mediaController?.transportControls} extras=$extras")
        mediaController?.transportControls?.prepareFromMediaId(playableMediaId, extras)
    }

    override suspend fun playFromSearch(bundle: Bundle) {
        // Connects first when needed, then hands the query and its extras to the player.
        ensurePlayerIsConnected()
        mediaController?.transportControls?.playFromSearch(bundle.getString("query"), bundle)
    }

    override fun updateAdDeviceId(adDeviceId: String?) {
        // Without a controller, the device id change is dropped rather than kept for later.
        val mediaController = mediaController ?: return
        PlayerAction.Sender.sendCustomPlayerAction(
            mediaController.transportControls,
            PlayerAction.AdDeviceIdChange(adDeviceId)
        )
    }

    override fun getPlayerStateAsFlow(): Flow<Diffusion2?> = callbackFlow {
        // Emits right away, which is null before any connection, so collectors get a first value
        // without waiting for the connection.
        trySend(getPlayerState())

        // Forwards every playback state change as a mapped player state.
        class PlayerStateCallback : MediaControllerCompat.Callback() {
            override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
                state ?: return
                trySend(playerStateEntityMapper.map(state, isAdvertisementPlaying()))
            }
        }

        val callback = PlayerStateCallback()

        // Registration happens only after the connection attempt, because mediaController is null
        // until then.
        ensurePlayerIsConnected()

        withContext(Dispatchers.Main) {
            mediaController?.registerCallback(callback)
        }
        // Unregisters when the collector cancels, so the callback does not outlive the flow.
        awaitClose {
            mediaController?.unregisterCallback(callback)
        }
    }

    /**
     * Gets the reference to the current playback media ID.
     *
     * @return The atomic reference to the media ID.
     */
    override fun getMediaIdRef(): AtomicReference<String?> {
        return mediaIdRef
    }

    override suspend fun ensurePlayerConnected(): Boolean {
        return ensurePlayerIsConnected()
    }

    override suspend fun playInfoThread(item: MediaProgression) {
        // Connects first and, on success, re-enters, so the enqueue below runs with a controller set.
        if (isNotConnected()) {
            if (ensurePlayerIsConnected()) playInfoThread(item)
            return
        }

        val controller = mediaController ?: return
        val playableItem = playableItemInfoThreadMapper.map(item)
        mediaProvider.enqueueVolatileItems(
            mediaId = "",
            items = listOf(playableItem),
        ) { controller.transportControls.play() }
    }

    override fun getPlayerStateHeartbeatAsFlow(intervalMs: Long): Flow<Diffusion2?> = flow {
        // The first value is read before connecting and may be null. After that, the state is
        // polled every intervalMs until the collector cancels, which interrupts the delay.
        emit(getPlayerState())

        ensurePlayerIsConnected()

        delay(intervalMs)
        while (true) {
            emit(getPlayerState())
            delay(intervalMs)
        }
    }

    override fun updateStreamingAutoPlay(enabled: Boolean) {
        ErrorLogger.log("updateStreamingAutoPlay")
        val mediaController = mediaController ?: return
        // When the controller has no transport controls, nothing is sent.
        val transportControls = mediaController.transportControls ?: return

        PlayerAction.Sender.sendCustomPlayerAction(
            transportControls,
            if (enabled) PlayerAction.EnableAutoNextInPlaylist()
            else PlayerAction.DisableAutoNextInPlaylist()
        )
    }

    override fun setPlaybackMediaId(mediaId: String) {
        mediaIdRef.set(mediaId)
    }

    override fun observePlayer(): Flow<PlayerInitializeUseCase.PlayerInitializeEvent> = callbackFlow {
        // Closes the flow once the media session goes away.
        class PlayerObserverCallback : MediaControllerCompat.Callback() {
            override fun onSessionDestroyed() {
                // Closing the flow runs the awaitClose block, which unregisters this callback.
                close()
            }
        }

        val callback = PlayerObserverCallback()

        // Connect before touching mediaController. If the connection fails, no callback is
        // registered and no event is emitted, but the flow stays open until cancelled.
        ensurePlayerIsConnected()

        withContext(Dispatchers.Main) {
            mediaController?.let { controller ->
                controller.registerCallback(callback)
                // Emits ConnectSucceedEvent only when a last queue item exists and the player has
                // nothing loaded yet.
                onSuccessfulConnection(controller, this@callbackFlow)
            }
        }
        awaitClose {
            mediaController?.unregisterCallback(callback)
        }
    }

    override fun pause() {
        mediaController?.transportControls?.pause()
    }

    override fun stop() {
        mediaController?.transportControls?.stop()
    }
}
