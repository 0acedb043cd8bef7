/*
 * Connects media session commands and player device events to one Player, and keeps the current
 * queue, the session playback state and the session metadata in step. Session callbacks and custom
 * actions change the queue held by queueCacheRepository, then end in playQueueItem,
 * seekToPlayback, pausePlayback or stopPlayback. Each of these goes through mediaTimeService, so
 * AOD and time shift positions stay current. Player events return through the PlayerListener
 * overrides, and updatePlaybackState rebuilds a full PlaybackStateCompat on every call before
 * handing it to playerManagerListener. Mutable state such as the active player, pending player
 * options and one-shot stop flags is shared by these paths, and most callbacks relaunch on the
 * main dispatcher before touching it.
 */
package com.talviren.player.playback

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talviren.player.action.AbstractPlaybackActionProvider
import com.talviren.player.action.PlaybackActionCondition
import com.talviren.player.action.PlaybackActionProviderFactory
import com.talviren.player.action.PlayerAction
import com.talviren.player.action.PlayerActionData
import com.talviren.player.coroutine.PlayerCoroutineScope
import com.talviren.player.logger.LogHelper
import com.talviren.player.logger.Logger
import com.talviren.player.playback.data.PlayerOptionsCacheRepository
import com.talviren.player.playback.data.QueueCacheRepository
import com.talviren.player.playback.data.QueueCacheRepositoryListener
import com.talviren.player.playback.data.time.MediaTimeService
import com.talviren.player.playback.device.Player
import com.talviren.player.playback.device.PlayerException
import com.talviren.player.playback.device.PlayerListener
import com.talviren.player.playback.model.configuration.PlayerConfiguration
import com.talviren.player.playback.model.options.PlayerMediaOptions
import com.talviren.player.playback.model.options.PlayerOptions
import com.talviren.player.playback.model.queue.Queue
import com.talviren.player.playback.model.queue.QueueItem
import com.talviren.player.provider.MediaProvider
import com.talviren.player.provider.exception.ItemNotPresentInCurrentQueueException
import com.talviren.player.utils.CarHelper
import com.talviren.player.utils.compareById
import com.talviren.player.utils.compareByIdAndUri
import com.talviren.player.utils.getMediaCurrentPositionMillis
import com.talviren.player.utils.timeShiftSeekDelta
import com.talviren.player.utils.isLiveTimeShiftDelayed
import com.talviren.player.utils.mediaId
import com.talviren.player.utils.lastPositionUpdateTime
import com.talviren.player.utils.positionMillis
import com.talviren.player.utils.timeShiftSeekDelta

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.math.max

/**
 * The constructor player is only the first one: switchPlayback can replace it, so every method
 * reads the player property at call time and never keeps initialPlayer.
 */
internal class PlayerManager(
    private val context: Context,
    private val coroutineScope: PlayerCoroutineScope,
    private val configuration: PlayerConfiguration,
    val logger: Logger,
    val mediaProvider: MediaProvider,
    val playerManagerListener: PlayerManagerListener,
    initialPlayer: Player
) : PlayerListener {

    companion object {
        /**
         * Offsets for the BACKWARD and FORWARD custom actions, added by seekWithDelta to the
         * current position. From 100_000 ms, backward gives 85_000 and forward gives 130_000; no
         * clamping happens here.
         */
        private const val BACKWARD_DELTA_TIME_MILLIS: Long = -15_000
        private const val FORWARD_DELTA_TIME_MILLIS: Long = 30_000
        val TAG: String = LogHelper.makeLogTag(PlayerManager::class.java)
    }

    /**
     * Turns MediaSessionCompat commands into PlayerManager operations. init hands it to the
     * listener with a Handler on the main looper. Any step that suspends or plays is relaunched
     * through the scope passed in, which is the same scope the outer class holds.
     */
    inner class MediaSessionCallback(
        val coroutineScope: PlayerCoroutineScope
    ) : MediaSessionCompat.Callback() {

        override fun onAddQueueItem(description: MediaDescriptionCompat?) {
            description?.let {
                // Queue edits are delegated to the media provider on the IO dispatcher. The local
                // queue changes only if the provider later reports through mediaProviderListener.
                coroutineScope.launchOnIO {
                    mediaProvider.onAddQueueItem(it)
                }
            }
        }

        /**
         * Same as the one-argument overload, with the insert index passed through unchanged.
         */
        override fun onAddQueueItem(description: MediaDescriptionCompat?, index: Int) {
            description?.let {
                coroutineScope.launchOnIO {
                    mediaProvider.onAddQueueItem(it, index)
                }
            }
        }

        /**
         * Removal is delegated the same way; nothing local is changed here.
         */
        override fun onRemoveQueueItem(description: MediaDescriptionCompat?) {
            description?.let {
                coroutineScope.launchOnIO {
                    mediaProvider.onRemoveQueueItem(it)
                }
            }
        }

        override fun onPrepareFromMediaId(mediaBrowserId: String?, extras: Bundle?) {
            logger.d(TAG, "onPrepareFromMediaId - mediaBrowserId:$mediaBrowserId - extras:$extras")
            // Runs synchronously, while getCurrentQueueItem still returns the outgoing item.
            // Saving after the queue switch would record the old position against the new item.
            queueCacheRepository.getCurrentQueueItem()?.let {
                mediaTimeService.aodPositionCache.saveAodPositionIfNeeded(
                    it,
                    player.isPlayingAdvertisement,
                    player.currentStreamPositionInMillis,
                    player.streamDurationInMillis
                )
            }
            // Only the queue and the session metadata are loaded; playback is not started.
            coroutineScope.launchOnMain {
                setCurrentMediaBrowserId(mediaBrowserId)
            }
        }

        override fun onPlayFromMediaId(mediaBrowserId: String?, extras: Bundle?) {
            logger.d(TAG, "onPlayFromMediaId - mediaBrowserId:$mediaBrowserId - extras:$extras")
            // Saves the outgoing AOD position before the queue changes, for the same reason as in
            // onPrepareFromMediaId.
            queueCacheRepository.getCurrentQueueItem()?.let {
                mediaTimeService.aodPositionCache.saveAodPositionIfNeeded(
                    it,
                    player.isPlayingAdvertisement,
                    player.currentStreamPositionInMillis,
                    player.streamDurationInMillis
                )
            }
            // If the id cannot be resolved and no recovery queue is given,
            // setQueueFromMediaBrowserId leaves the queue untouched, so the previously current
            // item is played again.
            coroutineScope.launchOnMain {
                setQueueFromMediaBrowserId(mediaBrowserId)
                queueCacheRepository.getCurrentQueueItem()?.let { playQueueItem(it) }
            }
        }

        override fun onPlayFromSearch(query: String?, extras: Bundle?) {
            logger.d(TAG, "onPlayFromSearch - query:$query - extras:$extras")
            // The provider lookup runs synchronously on the calling thread. Only the playback
            // itself is launched on the main dispatcher, inside playFromQuery.
            playFromQuery(
                mediaProvider.getPlayingQueueFromSearch(query, extras)
            )
        }

        override fun onPlayFromUri(uri: Uri?, extras: Bundle?) {
            logger.d(TAG, "onPlayFromUri - uri:$uri - extras:$extras")
            playFromQuery(
                mediaProvider.getPlayingQueueFromUri(uri, extras)
            )
        }

        override fun onPrepareFromSearch(query: String?, extras: Bundle?) {
            logger.d(TAG, "onPrepareFromSearch - query:$query - extras:$extras")
            // The prepare variants only replace the queue: they load no metadata and start no
            // playback.
            prepareMediaItem(
                mediaProvider.getPlayingQueueFromSearch(query, extras)
            )
        }

        override fun onPrepareFromUri(uri: Uri?, extras: Bundle?) {
            logger.d(TAG, "onPrepareFromUri - uri:$uri - extras:$extras")
            prepareMediaItem(
                mediaProvider.getPlayingQueueFromUri(uri, extras)
            )
        }

        override fun onSkipToQueueItem(id: Long) {
            // The AOD position of the outgoing item is saved before the current item is moved
            // below.
            queueCacheRepository.getCurrentQueueItem()?.let {
                mediaTimeService.aodPositionCache.saveAodPositionIfNeeded(
                    it,
                    player.isPlayingAdvertisement,
                    player.currentStreamPositionInMillis,
                    player.streamDurationInMillis
                )
            }
            // The current item is moved synchronously, before the launch, so the launched
            // coroutine plays the newly selected item. How an unknown queue id is handled is left
            // to the repository.
            queueCacheRepository.setCurrentItemFromQueueId(id)
            coroutineScope.launchOnMain {
                queueCacheRepository.getCurrentQueueItem()?.let { playQueueItem(it) }
            }
        }

        override fun onSkipToNext() {
            skipToNext()
        }

        override fun onSkipToPrevious() {
            skipToPrevious()
        }

        override fun onPause() {
            logger.d(TAG, "onPause - state${player.state}")
            coroutineScope.launchOnMain {
                pausePlayback()
            }
        }

        override fun onPlay() {
            logger.d(TAG, "onPlay")
            coroutineScope.launchOnMain {
                // Resumes the current item when there is one. With an empty queue it falls back to
                // the provider's default queue, as a search would.
                val currentQueueItem = queueCacheRepository.getCurrentQueueItem()
                if (currentQueueItem != null) {
                    playQueueItem(currentQueueItem)
                } else {
                    playFromQuery(mediaProvider.getDefaultPlayingQueue())
                }
            }
        }

        override fun onStop() {
            logger.d(TAG, "onStop - state${player.state}")
            coroutineScope.launchOnMain {
                // Passes false, so a session stop never keeps the AOD position;
                // PLAYBACK_CUSTOM_STOP is the path that can keep it.
                stopPlayback(false)
            }
        }

        override fun onCustomAction(action: String?, extras: Bundle?) {
            coroutineScope.launchOnMain {
                onAction(action, extras)
            }
        }

        override fun onSeekTo(pos: Long) {
            logger.d(TAG, "onSeekTo - positionMillis:$pos")
            coroutineScope.launchOnMain {
                // The position is passed on unchanged. mediaTimeService decides its meaning per
                // media type, and RETURN_TO_LIVE passes wall-clock milliseconds through the same
                // method.
                seekToPlayback(pos)
            }
        }

        /**
         * Order matters here. The session sees a connecting state first, then AOD positions from
         * the previous queue are dropped so they cannot be applied to the new one, and only then
         * is the queue replaced and its current item played.
         */
        private fun playFromQuery(queue: Queue) {
            player.setStateAsConnecting()
            mediaTimeService.aodPositionCache.clearAodKnownPositions()
            queueCacheRepository.setCurrentQueue(queue)
            coroutineScope.launchOnMain {
                queueCacheRepository.getCurrentQueueItem()?.let { playQueueItem(it) }
            }
        }

        /**
         * Only replaces the queue, on the main dispatcher; nothing is played and no metadata is
         * pushed.
         */
        private fun prepareMediaItem(queue: Queue) {
            coroutineScope.launchOnMain {
                queueCacheRepository.setCurrentQueue(queue)
            }
        }
    }

    /**
     * The provider may call this from any thread it uses, so the work hops to the main dispatcher
     * before onRfMediaPersisted changes the queue or the player.
     */
    private val mediaProviderListener: (Boolean, String?) -> Unit = { success, mediaBrowserId ->
        coroutineScope.launchOnMain {
            onRfMediaPersisted(success, mediaBrowserId)
        }
    }

    /**
     * Every play, seek, pause, stop and state update goes through this service, which holds the
     * AOD and live time shift position caches and computes media durations.
     */
    internal val mediaTimeService = MediaTimeService(configuration, logger)
    private val mediaSessionCallback = MediaSessionCallback(coroutineScope)
    /**
     * Replaced by switchPlayback. The listener is registered on each new player, so events from a
     * previous player are not expected after a switch.
     */
    internal var player: Player = initialPlayer

    // Keeps the current queue and notifies the listener of its updates.
    internal val queueCacheRepository = QueueCacheRepository(
        logger,
        object : QueueCacheRepositoryListener {
            override fun onQueueUpdated(newQueue: Queue) {
                playerManagerListener.onQueueUpdated(newQueue)
            }
        }
    )

    /**
     * Starts from the configuration in init. Later it is toggled by the ENABLE/DISABLE actions and
     * by PlayerOptions.autoNextInPlaylist, and onCompletion reads it.
     */
    private var autoNextInPlaylistEnabled: Boolean
    private val playerOptionsCacheRepository = PlayerOptionsCacheRepository(context)
    /**
     * Pairs an item uuid with the custom actions last reported for it.
     * doPlaybackStateNeedUpdateForCustomActions uses it to decide whether a state update is
     * needed.
     */
    private var currentItemCustomActions: Pair<String, List<PlaybackStateCompat.CustomAction>?>? = null
    /**
     * Stays null until initPlaybackActionProvider is called; until then updatePlaybackState sets
     * no session actions.
     */
    private var playbackActionProvider: AbstractPlaybackActionProvider? = null
    /**
     * One-shot flag: set when onCompletion stops for forceStopOnCompletionMediaId, copied into the
     * extras of the next stopped state, then reset.
     */
    private var aodWasForceStopped: Boolean = false
    private var showNetworkError = false
    /**
     * Pending stop for AOD time shift playback. It is cancelled on every updatePlaybackState call
     * and only re-armed through onAodTimeShiftPlaying.
     */
    private var aodTimeShiftDelayedStopJob: Job? = null
    /**
     * Options waiting to be applied. applyPlaybackOptions consumes them only when their
     * mediaBrowserId matches the item being played, and clears them after a non-seek application.
     */
    internal var currentPlayerMediaOptions: PlayerMediaOptions? = null
    /**
     * Media id whose next completion stops playback instead of auto-advancing. It is cleared once
     * used, or by the action with a null id.
     */
    private var forceStopOnCompletionMediaId: String? = null

    init {
        // Listeners are registered before anything else, so player and provider events reach this
        // instance from the start.
        initialPlayer.setListener(this)
        mediaProvider.addListener(mediaProviderListener)
        autoNextInPlaylistEnabled = configuration.autoNextInPlaylistEnable

        // The session callback is exposed only after the fields it reads are initialised; the
        // Handler is built on the main looper.
        playerManagerListener.onMediaSessionCallbackReady(
            mediaSessionCallback,
            Handler(Looper.getMainLooper())
        )
        // Publishes an initial session state, with no error and no extras, built from whatever
        // state the initial player reports.
        coroutineScope.launchOnMain { updatePlaybackState(player.state, null, null) }
        showNetworkError = true
    }

    /**
     * Loads the queue around the given id and pushes its current item's metadata to the session
     * without starting playback. If no current item results, only a warning is logged.
     */
    override fun setCurrentMediaBrowserId(mediaBrowserId: String?) {
        logger.d(TAG, "setCurrentMediaBrowserId - mediaBrowserId:$mediaBrowserId")
        setQueueFromMediaBrowserId(mediaBrowserId)
        queueCacheRepository.getCurrentQueueItem()?.let {
            loadCurrentMediaMetadataToSession(it)
        } ?: logger.w(TAG, "No queue item found after setCurrentMediaBrowserId: $mediaBrowserId")
    }

    /**
     * Rebuilds the whole session playback state from scratch on each call: position, extras,
     * actions, active queue item, error and speed. It also writes the position back to the current
     * item and lets mediaTimeService adjust the position or schedule a delayed stop. Callers pass
     * the state to report; the player's own state is not assumed.
     */
    override fun updatePlaybackState(
        playbackState: Int,
        playerErrorType: PlayerErrorType?,
        extras: Bundle?,
        playerException: PlayerException?
    ) {
        logger.d(
            TAG, "updatePlaybackState - " +
                "state:${playbackState.asPlayBackStateLabel()}" +
                " - errorType:$playerErrorType" +
                " - extras:$extras"
        )

        if (playbackState.isPlaying()) {
            showNetworkError = true
        }

        // At this moment the player should provide the last know position, be it the current one (playing, pause) or the one before stopping.
        var playbackPositionInMillis = if (player.isConnected) {
            // Update the last know stream position, for more details see
            // updateLastKnownStreamPosition().
            if (!playbackState.isNone()) {
                // Do not update the position when state is none.
                // The player does not have a position for this state
                // and it will return the last know position as of the current stable state.
                player.updateLastKnownStreamPosition()
            }
            // The player's last known position is used for every state except none, where the
            // stored value from the previous stable state is kept.
            player.currentStreamPositionInMillis
        } else {
            // A disconnected player has no position, so the session receives the library's unknown
            // marker instead of a stale value.
            PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN
        }

        val playbackStateBuilder = PlaybackStateCompat.Builder()
        val extrasBundle = Bundle()
        // Caller extras are copied into a fresh bundle, so the keys added below never change the
        // caller's bundle.
        extras?.let(extrasBundle::putAll)

        playbackStateBuilder.setExtras(extrasBundle)
        extrasBundle.setSkipSilence(player.skipSilenceParam)

        // The force-stop flag is reported once, on the first stopped state after onCompletion set
        // it, and then cleared.
        if (playbackState.isStopped() && aodWasForceStopped) {
            extrasBundle.setAodWasForceStopped(true)
            aodWasForceStopped = false
        }

        // Cancelled on every update. If mediaTimeService does not call onAodTimeShiftPlaying
        // during this update, no delayed stop stays armed afterwards.
        aodTimeShiftDelayedStopJob?.cancel()

        val currentQueueItemWithPosition = queueCacheRepository.getCurrentQueueItemWithPosition()
        currentQueueItemWithPosition?.let { queueItemWithPosition ->
            val item = queueItemWithPosition.item
            // The player learns the item's media type before the duration and actions below are
            // computed.
            player.updateMediaType(item.mediaType)
            // Update media duration. It can be different depending on the current item type.
            val mediaDuration = mediaTimeService.getMediaDuration(
                mediaType = item.mediaType,
                mediaDuration = item.mediaDuration,
                streamDuration = player.streamDurationInMillis
            )

            // Buffered position is set only when there is a current item; without one the builder
            // keeps its default.
            playbackStateBuilder.setBufferedPosition(player.bufferedStreamPositionInMillis)
            // Update AOD and Live Time Shift service state.
            mediaTimeService.onUpdatePlaybackState(
                playbackState,
                item,
                player.isPlayingAdvertisement,
                playbackPositionInMillis,
                mediaDuration,
                onAod = {
                    // Update position to the current known one.
                    item.mediaDescription.positionMillis = playbackPositionInMillis
                    item.mediaDescription.lastPositionUpdateTime = SystemClock.elapsedRealtime()
                },
                onAodTimeShiftPlaying = { delayMillis ->
                    // Stop the playback once the delay has passed.
                    aodTimeShiftDelayedStopJob = coroutineScope.launchOnMain {
                        // Waits the delay given by the time service, then stops without keeping
                        // the position. A later state update cancels this before it fires.
                        delay(delayMillis)
                        stopPlayback(false)
                    }
                },
                onAodTimeShiftDelta = { extrasBundle.setAodTimeShiftCurrentDeltaMillis(it) },
                onLiveTimeShiftDelta = { extrasBundle.setLiveTimeShiftCurrentDeltaMillis(it) },
                onLiveTimeShiftPausePosition = { extrasBundle.setLiveTimeShiftCurrentPausePositionMillis(it) },
                onPlaybackPositionChange = { positionInMillis ->
                    // Replace the reported position with the one given by the time service.
                    playbackPositionInMillis = positionInMillis
                }
            )

            // Filled only in the non-automotive branch; on automotive the reservation slots are
            // reported instead and no media custom actions are attached.
            val customActions = mutableListOf<PlaybackStateCompat.CustomAction>()
            if (configuration.carAutomotiveEnable) {
                playerManagerListener.onAutoReservationSlotsChange(
                    CarHelper.getAutomotiveReservationSlots(
                        configuration = configuration,
                        mediaType = item.mediaType,
                        isTimeShiftLiveDelayed = item.mediaDescription.isLiveTimeShiftDelayed(playbackState),
                        isFirstInQueue = queueItemWithPosition.isFirstInQueue,
                        isLastInQueue = queueItemWithPosition.isLastInQueue
                    )
                )
            } else {
                // Builder.build may return null, in which case no custom actions are offered for
                // this item.
                val data = PlayerActionData.Builder().build(
                    mediaId = item.mediaId,
                    mediaDescription = item.mediaDescription,
                    playbackSpeed = player.speedParam
                )

                data?.let {
                    val availableActions = mediaProvider.getCustomActions(it)
                    // map is used only for its side effects. Each provider action is rebuilt with
                    // its own extras, or a new bundle when it has none, tagged with the media id
                    // and the browser id so the action handler can tell which item it came from.
                    availableActions.map { action ->
                        val actionExtras = action.extras ?: Bundle()
                        actionExtras.putString(
                            "playback.custom.action.extra.media.id",
                            it.mediaId
                        )
                        actionExtras.putString(
                            "playback.custom.action.extra.media.browser.id",
                            it.mediaDescription.mediaId
                        )
                        customActions.add(
                            PlaybackStateCompat.CustomAction.Builder(action.action, action.name, action.icon)
                                .setExtras(actionExtras)
                                .build()
                        )
                    }
                }
            }

            // The provider turns the conditions, including whether the car app UI mode is active,
            // into the allowed actions on the builder.
            playbackActionProvider?.setPlaybackStateActions(
                playbackStateBuilder,
                PlaybackActionCondition.Builder.build(
                    configuration = configuration,
                    isConnectedToCarAppAuto = isConnectedToCarAppAuto(),
                    state = playbackState,
                    player = player,
                    queueItemWithPosition = queueItemWithPosition,
                    mediaCustomActions = customActions
                )
            )

            // Update metadata id.
            extrasBundle.setMediaId(item.mediaId)

            // Update media browser id.
            extrasBundle.setMediaBrowserId(item.mediaBrowserId)

            // Update item uuid.
            extrasBundle.setUuid(item.itemUuid)

            // Update media type.
            extrasBundle.setMediaType(item.mediaType)

            // Update media duration.
            extrasBundle.setMediaDurationMillis(mediaDuration)

            // Update current queue item position.
            extrasBundle.setQueueItemPosition(queueItemWithPosition.index)

            // Set current queue item id.
            playbackStateBuilder.setActiveQueueItemId(item.item.queueId)

            // Update media metadata.
            if (extras != null && extras.hasAdStatusChanged()) {
                // Metadata is fetched again only when the incoming extras report an ad status
                // change, so the session's advertisement flag follows the ad.
                val mediaMetadata = mediaProvider.getMediaMetadata(
                    queueItemWithPosition.item.mediaDescription
                )
                playerManagerListener.onCurrentMediaMetadataChanged(addMetadataAdvertisementFlag(mediaMetadata))
            }
        }

        // Update error.
        playerErrorType?.let {
            // The message always starts with the playing flag. For example: "Player isPlaying :
            // false - <type message>\n", plus "\n<exception message>" when an exception is given.
            var errorMessage = "Player isPlaying : ${player.isPlaying} - "
            errorMessage += PlayerErrorType.getErrorMessage(context, it)
            errorMessage += "\n"

            playerException?.let { exception -> errorMessage += "\n${exception.message}" }

            playbackStateBuilder.setErrorMessage(
                it.errorCode,
                errorMessage
            )
        }

        // Update last position update time.
        val playbackPositionUpdateTimeInMillis = SystemClock.elapsedRealtime()
        // The reported position and its timestamp are stored on the item's description.
        // seekWithDelta later reads them through getMediaCurrentPositionMillis.
        currentQueueItemWithPosition?.item?.mediaDescription?.let {
            it.positionMillis = playbackPositionInMillis
            it.lastPositionUpdateTime = playbackPositionUpdateTimeInMillis
        }

        // Update state and position.
        playbackStateBuilder.setState(
            playbackState,
            playbackPositionInMillis,
            player.speedParam,
            playbackPositionUpdateTimeInMillis
        )

        // The listener receives the finished state; this method keeps no copy of it.
        playerManagerListener.onPlaybackStateUpdated(playbackStateBuilder.build())
    }

    /**
     * Decides what follows the end of a stream. Auto-advance needs auto-next enabled and either a
     * following item or looping, and only AOD items advance. A matching force-stop id stops
     * instead. Otherwise an AOD time shift item goes through stopPlayback, and anything else only
     * notifies the listener.
     */
    override suspend fun onCompletion() {
        logger.d(TAG, "onCompletion - autoNextInPlaylistEnabled:$autoNextInPlaylistEnabled")
        val currentQueueItem = queueCacheRepository.getCurrentQueueItemWithPosition()
        // With no current item there is nothing to advance to, so the listener is told playback
        // stopped and the player is not touched.
        if (currentQueueItem == null) {
            playerManagerListener.onPlaybackStop()
            return
        }
        if (autoNextInPlaylistEnabled && (!currentQueueItem.isLastInQueue || configuration.loopEnable)) {
            // Auto next in playlist
            if (!currentQueueItem.item.mediaType.isAod()) {
                // Only AOD items go on to the next one. Stop playback.
                playerManagerListener.onPlaybackStop()
                return
            }
            // Stops only when the finished item is the one marked by
            // PLAYBACK_FORCE_STOP_ON_COMPLETION. The mark is cleared after one use, and
            // aodWasForceStopped is set first so the stopped state carries it.
            if (forceStopOnCompletionMediaId != null && forceStopOnCompletionMediaId == currentQueueItem.item.mediaId) {
                aodWasForceStopped = true
                stopPlayback(false)
                forceStopOnCompletionMediaId = null
                return
            }
            // The extra marks this skip as caused by completion, so clients can tell it apart from
            // a user skip, which sends no extras.
            val extras = Bundle()
            extras.putBoolean("playback.state.extra.on.completion", true)
            updatePlaybackState(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT, null, extras)
            // The queue is advanced before playing. A failed skip, for example at the end when the
            // repository does not wrap, ends in a stop notification and no error.
            val skipSuccess = queueCacheRepository.skipQueuePosition(1)
            if (skipSuccess) {
                doIfCurrentQueueItemNotNull(
                    playerErrorType = PlayerErrorType.CANNOT_SKIP_ERROR,
                    errorDesc = "Error onCompletion to get following media"
                ) {
                    playQueueItem(it)
                }
            } else {
                playerManagerListener.onPlaybackStop()
            }
        } else {
            // AOD time shift items go through stopPlayback so the player is released and
            // mediaTimeService sees the stop; other media types only notify the listener.
            if (currentQueueItem.item.mediaType.isAodTimeShift()) {
                stopPlayback(false)
            } else {
                playerManagerListener.onPlaybackStop()
            }
        }
    }

    /**
     * While the player still plays, the error is attached to its current state so playback is not
     * reported as ended. Otherwise the state becomes STATE_ERROR.
     */
    override suspend fun onError(playerErrorType: PlayerErrorType, playerException: PlayerException) {
        logger.w(TAG, playerException, "onError: $playerErrorType - $playerException")
        if (player.isPlaying) {
            updatePlaybackState(player.state, playerErrorType, null, playerException)
        } else {
            updatePlaybackState(PlaybackStateCompat.STATE_ERROR, playerErrorType, null, playerException)
        }
    }

    /**
     * Regaining focus on live restarts through the session's onPlay path, which replays the
     * current item or the default queue.
     */
    override fun onAudioFocusGainedOnLive() {
        coroutineScope.launchOnMain {
            mediaSessionCallback.onPlay()
        }
    }

    override fun onAudioFocusLost() {
        coroutineScope.launchOnMain {
            // Focus loss pauses through pausePlayback, so live media may end up stopped rather
            // than paused.
            pausePlayback()
        }
    }

    /**
     * Noisy output, such as unplugged headphones, pauses only when the flag is set; otherwise this
     * call does nothing.
     */
    override suspend fun onAudioBecomeNoisy(isAudioFocusRequired: Boolean) {
        if (isAudioFocusRequired) {
            pausePlayback()
        }
    }

    /**
     * Returns false when the action is null or cannot be parsed, and true for every parsed action,
     * whether or not it changed anything. Each branch that changes a player parameter publishes a
     * state update so the session extras follow.
     */
    suspend fun onAction(action: String?, extras: Bundle?): Boolean {
        logger.d(TAG, "onAction - action:$action - extras:$extras")
        val playerAction = PlayerAction.Parser.parseCustomPlayerAction(action ?: return false, extras) ?: return false
        with(playerAction) {
            when (type) {
                PlayerAction.Type.ENABLE_AUTO_NEXT_IN_PLAYLIST -> {
                    autoNextInPlaylistEnabled = true
                }
                PlayerAction.Type.DISABLE_AUTO_NEXT_IN_PLAYLIST -> {
                    autoNextInPlaylistEnabled = false
                }
                PlayerAction.Type.PLAYBACK_ENABLE_SKIP_SILENCE -> {
                    player.skipSilenceParam = true
                    updatePlaybackState(player.state, null, null)
                }
                PlayerAction.Type.PLAYBACK_DISABLE_SKIP_SILENCE -> {
                    player.skipSilenceParam = false
                    updatePlaybackState(player.state, null, null)
                }
                PlayerAction.Type.PLAYBACK_CUSTOM_STOP -> {
                    val playerAction = playerAction as PlayerAction.PlaybackCustomStop
                    // The AOD position is kept only when the action asks for it and the current
                    // item is AOD; for other media the flag is ignored.
                    stopPlayback(playerAction.keepAodPosition && isCurrentItemInQueueAod())
                }

                PlayerAction.Type.PLAYBACK_FORCE_STOP_ON_COMPLETION -> {
                    val playerAction = playerAction as PlayerAction.PlaybackForceStopOnCompletion
                    forceStopOnCompletionMediaId = playerAction.mediaId
                    // A null media id cancels a pending force stop and also clears a force-stopped
                    // flag that has not been reported yet.
                    if (forceStopOnCompletionMediaId == null) {
                        aodWasForceStopped = false
                    }
                }

                PlayerAction.Type.PLAYBACK_UPDATE_SPEED_AND_PITCH -> {
                    // Without extras the speed and pitch update is ignored.
                    extras?.let {
                        val playerAction = playerAction as PlayerAction.PlaybackUpdateSpeedAndPitch
                        player.setSpeedAndPitchParams(playerAction.speed, playerAction.pitch)
                        saveAodSpeedAndPitchParamsIfNeeded(playerAction.speed, playerAction.pitch)
                        updatePlaybackState(player.state, null, null)
                    }
                }

                PlayerAction.Type.RETURN_TO_LIVE -> {
                    // Only a live time shift item whose id is in the position cache is sought; the
                    // offset passed is the current wall-clock time in milliseconds.
                    queueCacheRepository.getCurrentQueueItem()?.let { currentItem ->
                        if (mediaTimeService.liveTimeShiftPositionCache.isSavedId(currentItem.mediaId)) {
                            seekToPlayback(System.currentTimeMillis())
                        }
                    }
                }

                PlayerAction.Type.REPLAY -> {
                    replayStepFromStart()
                }

                PlayerAction.Type.SKIP_AD -> {
                    player.stopAd()
                }

                PlayerAction.Type.AD_USER_CONSENT_CHANGE -> {
                    val playerAction = playerAction as PlayerAction.AdUserConsentChange
                    // Blank or null consent strings are ignored, so the player keeps its previous
                    // value.
                    if (playerAction.consentString.isNullOrBlank().not()) {
                        player.updateAdUserConsent(playerAction.consentString!!)
                    }
                }

                PlayerAction.Type.AD_DEVICE_ID_CHANGED -> {
                    val playerAction = playerAction as PlayerAction.AdDeviceIdChange
                    // Blank or null device ids are ignored in the same way.
                    if (playerAction.deviceId.isNullOrBlank().not()) {
                        player.updateAdDeviceId(playerAction.deviceId!!)
                    }
                }

                PlayerAction.Type.BACKWARD -> seekWithDelta(BACKWARD_DELTA_TIME_MILLIS)
                PlayerAction.Type.FORWARD -> seekWithDelta(FORWARD_DELTA_TIME_MILLIS)
                PlayerAction.Type.PREVIOUS -> skipToPrevious()
                PlayerAction.Type.NEXT -> {
                    // NEXT on live time shift returns to live instead of leaving the item. With no
                    // current item it still tries skipToNext.
                    queueCacheRepository.getCurrentQueueItem()?.let { queueItem ->
                        if (queueItem.mediaType.isLiveTimeShift()) {
                            returnToLive()
                        } else {
                            skipToNext()
                        }
                    } ?: skipToNext()
                }
            }
        }

        return true
    }

    /**
     * Runs after the provider reports its catalog. A failure becomes a session error. On success
     * the queue is always rebuilt through syncPlaybackQueue. The later steps run only when the
     * player was playing and the queue was not just loaded from mediaBrowserId: refreshing custom
     * actions, metadata and possibly the playing media.
     */
    suspend fun onRfMediaPersisted(success: Boolean, mediaBrowserId: String?) {
        logger.d(TAG, "onMusicCatalogReady - success:$success, mediaBrowserId:$mediaBrowserId")
        if (!success) {
            onError(
                PlayerErrorType.MUSIC_PROVIDER_INVALIDATE_FAILED_ERROR,
                PlayerException("MusicProvider invalidate failed, music catalog not ready.")
            )
            return
        }
        // Marked as synced when the queue is freshly built from the given id. The check below also
        // marks it when the player is idle, so those cases end right after syncPlaybackQueue.
        var isQueueSynced = false
        if (queueCacheRepository.getCurrentQueueItem() == null && mediaBrowserId != null) {
            setQueueFromMediaBrowserId(mediaBrowserId)
            isQueueSynced = true
        }
        if (!player.isPlaying) isQueueSynced = true
        syncPlaybackQueue()
        if (isQueueSynced) return
        // An error state is left as it is, so the error is not overwritten by a custom-action
        // refresh.
        if (!player.state.isError()) {
            // Update playback state when the custom actions changed.
            if (doPlaybackStateNeedUpdateForCustomActions()) {
                updatePlaybackState(player.state, null, null)
            }
        }

        val currentItem = queueCacheRepository.getCurrentQueueItem() ?: return

        // Update the session metadata with the current item's.
        loadCurrentMediaMetadataToSession(currentItem)

        // Prevent resuming current live time shift item.
        val isLiveTimeShiftMedia = currentItem.mediaType.isLiveTimeShift()
        // Live time shift items are not restarted here; only their metadata was refreshed.
        if (isLiveTimeShiftMedia) {
            return
        }

        // Swap queue item and resume the playing track.
        if (!compareById(currentItem.mediaDescription, player.currentMediaDescription) ||
            compareByIdAndUri(currentItem.mediaDescription, player.currentMediaDescription)
        ) {
            return
        }

        // Reached only when the player's media has the current item's id but compareByIdAndUri
        // reports a difference. The item is replayed if the player was playing or buffering, so
        // the player picks up the current item's description.
        if (player.state.isPlaying() || player.state.isBuffering()) {
            playQueueItem(currentItem)
        }
    }

    /**
     * Returns a copy of the metadata with the advertisement key set to the player's value; the
     * provider's metadata object itself is not changed.
     */
    private fun addMetadataAdvertisementFlag(metadata: MediaMetadataCompat): MediaMetadataCompat {
        return MediaMetadataCompat.Builder(metadata).putLong(
            "android.media.metadata.ADVERTISEMENT",
            player.metadataAdvertisementKeyValue
        ).build()

    }

    /**
     * mediaTimeService chooses the branch by media type. Live time shift pauses and refreshes
     * metadata. Live pauses only on automotive while playing and otherwise stops. Other media
     * pause only while playing. A null current item is passed to the service as it is.
     */
    suspend fun pausePlayback() {
        logger.d(TAG, "pausePlayback - playbackState:${player.state}")
        mediaTimeService.onPause(
            item = queueCacheRepository.getCurrentQueueItem(),
            onLiveTimeShift = { item ->
                if (player.isPlaying) {
                    player.pause()
                }
                val mediaMetadata = mediaProvider.getMediaMetadata(item.mediaDescription)
                playerManagerListener.onCurrentMediaMetadataChanged(addMetadataAdvertisementFlag(mediaMetadata))
            },
            onLive = {
                if (configuration.carAutomotiveEnable && player.isPlaying) {
                    player.pause()
                } else {
                    stopPlayback(false)
                }
            },
            onOther = {
                if (player.isPlaying) {
                    player.pause()
                }
            }
        )
    }

    /**
     * Play the item through [mediaTimeService] so that it stays up to date,
     * then apply the playback options and update the session metadata.
     */
    internal suspend fun playQueueItem(item: QueueItem, streamPositionInMillis: Long? = null) {
        logger.d(TAG, "playQueueItem - mediaId:${item.mediaId}")
        // The first callback lets the time service choose the description and position, for
        // example a different media; the second only chooses a position for the item's own
        // description.
        mediaTimeService.onPlay(item, player, streamPositionInMillis,
            { mediaDescription, positionInMillis ->
                player.play(mediaDescription, positionInMillis)
            },
            { positionInMillis ->
                player.play(item.mediaDescription, positionInMillis)
            }
        )
        // Passes false, so pending options for this item are consumed and auto-next may be changed
        // by them.
        applyPlaybackOptions(item.mediaBrowserId, item.mediaType, false)
        // Metadata is pushed after playback starts, so the session title follows the item just
        // played.
        loadCurrentMediaMetadataToSession(item)
        coroutineScope.launchOnIO {
        }
    }

    /**
     * Applies pending player options once, to the item they were set for. Options for another
     * browser id stay pending for a later call. A NullPointerException from any step is logged and
     * the remaining steps are skipped.
     */
    internal suspend fun applyPlaybackOptions(mediaBrowserId: String?, mediaType: Int, onSeekPlayback: Boolean) {
        logger.d(TAG, "applyPlaybackOptions - current mediaBrowserId:${currentPlayerMediaOptions?.mediaBrowserId} - new mediaBrowserId:$mediaBrowserId")

        try {
            // No options has been set for the current call or current mediaBrowserId;
            // it is not the media to apply options to. Skip.
            currentPlayerMediaOptions ?: return
            // Pending options are kept, not cleared, when another item is played.
            if (currentPlayerMediaOptions?.mediaBrowserId != mediaBrowserId) return

            val playerOptions = currentPlayerMediaOptions?.playerOptions

            // If playerOptions isn't set, set playerMediaOptions to null unless seeking.
            if (playerOptions == null) {
                // Empty options are dropped unless this call comes from a seek, which leaves them
                // for the following play.
                if (!onSeekPlayback) currentPlayerMediaOptions = null
                return
            }

            // Apply playback seek command with the start position.
            val startPositionInMillis = playerOptions.startPositionInMillis?.toLong()
            // Only a positive start position seeks; a null, zero or negative value keeps the
            // position the play started with.
            if (startPositionInMillis != null && startPositionInMillis > 0L) {
                seekToPlayback(startPositionInMillis)
            }

            applyOptionsAfterSeek(playerOptions, mediaType, onSeekPlayback)
        } catch (e: NullPointerException) {
            logger.w(TAG, e, "Applied playback option failed")
        }

    }

    /**
     * Update autoNextEnable, playbackSpeed, playbackPitch and skipSilence based on [PlayerOptions]
     */
    private suspend fun applyOptionsAfterSeek(playerOptions: PlayerOptions, mediaType: Int, onSeekPlayback: Boolean) {
        // Set autoNext only when the options are not applied on seek.
        playerOptions.autoNextInPlaylist?.let { if (!onSeekPlayback) autoNextInPlaylistEnabled = it }

        // When called during a seek on an idle player, a none state is published so the session
        // still reflects the seek.
        if (onSeekPlayback && player.state.isNone()) {
            updatePlaybackState(PlaybackStateCompat.STATE_NONE, null, null)
        }

        // Set speed and pitch to 1 for live
        if (mediaType.isLive()) {
            // Live media always runs at normal speed and pitch, and the options' skip silence
            // value is ignored.
            player.setSpeedAndPitchParams(1f, 1f)
        } else {
            // Set skip silence capabilities
            playerOptions.skipSilence?.let { player.skipSilenceParam = it }

            // Set speed and pitch params
            if (playerOptions.speed != null || playerOptions.pitch != null) {
                // A missing value falls back to 1 and negatives are clamped to 0. For example,
                // speed 1.5 with no pitch gives 1.5 and 1.0, and speed -2 gives 0.
                val newSpeed = max(0f, playerOptions.speed?.toFloat() ?: 1f)
                val newPitch = max(0f, playerOptions.pitch?.toFloat() ?: 1f)
                player.setSpeedAndPitchParams(newSpeed, newPitch)
                saveAodSpeedAndPitchParamsIfNeeded(newSpeed, newPitch)
            } else if (configuration.aodResumeSpeedAndPitchEnable) {
                // Without explicit speed or pitch, the values last saved by
                // saveAodSpeedAndPitchParamsIfNeeded are restored when that feature is enabled.
                player.setSpeedAndPitchParams(
                    playerOptionsCacheRepository.getPlaybackSpeed(),
                    playerOptionsCacheRepository.getPlaybackPitch()
                )
            }
        }

        // reset playerMediaOptions
        if (!onSeekPlayback) currentPlayerMediaOptions = null
    }

    /**
     * Seeks to the current item's startTime; with no current item it only logs.
     */
    private suspend fun replayStepFromStart() {
        queueCacheRepository.getCurrentQueueItem()?.let {
            val replayPositionInMillis = it.startTime
            seekToPlayback(replayPositionInMillis)
        } ?: run {
            logger.d(TAG, "Replay step from start failed caused by - currentQueueItem being null")
        }
    }

    /**
     * Same check as the RETURN_TO_LIVE action: only items known to the live time shift cache are
     * sought, using the wall-clock time as the offset.
     */
    private suspend fun returnToLive() {
        queueCacheRepository.getCurrentQueueItem()?.let {
            if (mediaTimeService.liveTimeShiftPositionCache.isSavedId(it.mediaId)) {
                val currentMillis = System.currentTimeMillis()
                seekToPlayback(currentMillis)
            }
        }
    }

    private fun saveAodSpeedAndPitchParamsIfNeeded(speed: Float, pitch: Float) {
        // Speed and pitch are persisted only when the resume feature is on, so
        // applyOptionsAfterSeek can restore them later.
        if (configuration.aodResumeSpeedAndPitchEnable) {
            playerOptionsCacheRepository.storePlaybackSpeed(speed)
            playerOptionsCacheRepository.storePlaybackPitch(pitch)
        }
    }

    /**
     * Perform seek operation in playback through [mediaTimeService].
     */
    suspend fun seekToPlayback(positionMillis: Long) {
        // The state is captured before the seek, for the log only.
        val state = player.state
        val mediaType = queueCacheRepository.getCurrentQueueItem()?.mediaType?.asMediaTypeLabel()
        logger.d(
            TAG,
            "seekToPlayback - state:$state - positionMillis:$positionMillis - mediaType:$mediaType".trimIndent()
        )
        // The time service interprets the offset by media type and calls exactly the branch it
        // needs. A time shift delta that is too large stops with an error. A live seek that needs
        // new media plays it and then resyncs the queue. Other media seek the player directly.
        mediaTimeService.onSeekTo(
            item = queueCacheRepository.getCurrentQueueItem(),
            seekOffset = positionMillis,
            onLiveSeekPosition = { delta ->
                stopPlaybackWithError(
                    playerErrorType = PlayerErrorType.LIVE_TIME_SHIFT_DELTA_INVALID_ERROR,
                    errorMessage = "Error when trying to seek with TimeShift, " +
                        "delta is too high: $delta"
                )
            },
            onLiveSeekMedia = {
                player.play(it, -1)
                onRfMediaPersisted(true, null)
            },
            onAodSeek = {
                if (!player.state.isNone()) {
                    // AOD seeks replay the item at the new position, except when the player is
                    // idle; then nothing is played.
                    playQueueItem(it, positionMillis)
                }
            },
            onOther = {
                player.seekTo(positionMillis)
                if (player.state.isNone()) {
                    // After seeking an idle player, a none state is published so the session picks
                    // up the new position.
                    updatePlaybackState(PlaybackStateCompat.STATE_NONE, null, null)
                }
            }
        )
    }

    /**
     * The current position comes from the item's stored position, state and speed. That is why
     * updatePlaybackState writes the position back to the description.
     */
    private suspend fun seekWithDelta(deltaMillis: Long) {
        queueCacheRepository.getCurrentQueueItem()?.let {
            val currentPositionMillis = it.mediaDescription.getMediaCurrentPositionMillis(
                playbackState = player.state,
                playbackSpeed = player.speedParam
            )
            seekToPlayback(currentPositionMillis + deltaMillis)
        }
    }

    /**
     * Update the current queue content from the queue manager.
     * @param mediaBrowserId The item to play immediately, on which other queue items rely on for more context or getting the current playing queue as a whole.
     */
    fun setQueueFromMediaBrowserId(mediaBrowserId: String?) {
        logger.d(TAG, "setQueueFromMediaBrowserId - mediaBrowserId:$mediaBrowserId")

        // Only the browser id of the current item is needed to decide whether the queue can be
        // reused.
        val currentQueueItemMediaBrowserId = queueCacheRepository.getCurrentQueueItem()?.mediaBrowserId

        // When the provider says both ids share a browsing context, the queue is kept and only the
        // current item moves, so AOD positions remain known.
        if (mediaBrowserId != null
            && currentQueueItemMediaBrowserId != null
            && mediaProvider.hasSameBrowsingContext(currentQueueItemMediaBrowserId, mediaBrowserId)
        ) {
            logger.d(TAG, "Queue is the same, so it can be reused and no need to be reload.")
            queueCacheRepository.setCurrentItemFromMediaBrowserId(mediaBrowserId)
        } else {
            // Queue is different than current queue, we clear the AOD known positions.
            mediaTimeService.aodPositionCache.clearAodKnownPositions()

            // A null id loads the provider's default queue.
            if (mediaBrowserId == null) {
                queueCacheRepository.setCurrentQueue(mediaProvider.getDefaultPlayingQueue(), null)
                return
            }

            try {
                val queue = mediaProvider.getPlayingQueue(mediaBrowserId)
                queueCacheRepository.setCurrentQueue(queue, mediaBrowserId)
            } catch (ex: ItemNotPresentInCurrentQueueException) {
                logger.w(TAG, "Error when trying to get playing queue, catching ItemNotPresentInCurrentQueueException: ${ex.message}")
                // If the provider gives no recovery queue, the current queue stays unchanged,
                // though its AOD positions were already cleared.
                ex.recoveryQueue?.let { recoveryQueue ->
                    queueCacheRepository.setCurrentQueue(recoveryQueue)
                }
            }
        }
    }

    /**
     * Skipping past the last item is ignored unless looping is enabled; this check runs before the
     * launch. A missing current item does not block the attempt. Any failure after the skipping
     * state was published stops with CANNOT_SKIP_ERROR.
     */
    private fun skipToNext() {
        logger.d(TAG, "onSkipToNext")
        val currentQueueItem = queueCacheRepository.getCurrentQueueItemWithPosition()
        if (!configuration.loopEnable && currentQueueItem != null && currentQueueItem.isLastInQueue) {
            return
        }
        coroutineScope.launchOnMain {
            updatePlaybackState(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT, null, null)
            val skipSuccess = queueCacheRepository.skipQueuePosition(1)
            val nextItem = queueCacheRepository.getCurrentQueueItem()
            if (skipSuccess && nextItem != null) {
                playQueueItem(nextItem)
            } else {
                stopPlaybackWithError(
                    PlayerErrorType.CANNOT_SKIP_ERROR,
                    "Cannot skip to next"
                )
            }
        }
    }

    /**
     * Previous on live time shift replays the current step instead of leaving it. At the first
     * item without looping nothing happens. Otherwise it mirrors skipToNext with a -1 step.
     */
    private fun skipToPrevious() {
        logger.d(TAG, "onSkipToPrevious")
        coroutineScope.launchOnMain {
            // For live time shift, replay the current step from its start.
            val currentQueueItem = queueCacheRepository.getCurrentQueueItem()
            if (currentQueueItem?.mediaType?.isLiveTimeShift() == true) {
                replayStepFromStart()
                return@launchOnMain
            }

            val currentQueueItemWithPosition = queueCacheRepository.getCurrentQueueItemWithPosition()
            if (!configuration.loopEnable && currentQueueItemWithPosition != null && currentQueueItemWithPosition.isFirstInQueue) {
                return@launchOnMain
            }
            updatePlaybackState(PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS, null, null)
            val skipSuccess = queueCacheRepository.skipQueuePosition(-1)
            val nextItem = queueCacheRepository.getCurrentQueueItem()
            if (skipSuccess && nextItem != null) {
                playQueueItem(nextItem)
            } else {
                stopPlaybackWithError(PlayerErrorType.CANNOT_SKIP_ERROR, "Cannot skip to previous")
            }
        }
    }

    /**
     * Stop playback, keeping the position when [keepPosition] is set,
     * and notify the listener that the playback stopped.
     */
    suspend fun stopPlayback(keepPosition: Boolean) {
        logger.d(TAG, "stopPlayback - keepPosition:$keepPosition")
        // Player resources are released here, unlike stopPlaybackWithError.
        player.stop(releasePlayerResources = true, keepPosition = keepPosition)
        // The time service is told after the player stops, so it sees the final state.
        mediaTimeService.onStop(queueCacheRepository.getCurrentQueueItem())

        playerManagerListener.onPlaybackStop()
    }

    /**
     * Stops without releasing resources and reports the error, except for the item-not-found type,
     * which ends silently. The listener is always told playback stopped.
     */
    private suspend fun stopPlaybackWithError(playerErrorType: PlayerErrorType, errorMessage: String) {
        logger.d(TAG, "stopPlaybackWithError - errorType:$playerErrorType - errorMessage:$errorMessage")
        player.stop(releasePlayerResources = false, keepPosition = false)
        if (playerErrorType != PlayerErrorType.MUSIC_PROVIDER_CURRENT_ITEM_NOT_FOUND_IN_QUEUE) {
            onError(playerErrorType, PlayerException(errorMessage))
        }
        playerManagerListener.onPlaybackStop()
    }

    /**
     * Rebuilds the queue from the provider around the current item's browser id. With no current
     * item the default queue is loaded. If the item is no longer present, playback stops silently
     * and a recovery queue is used when given.
     */
    private suspend fun syncPlaybackQueue() {
        logger.d(TAG, "syncPlaybackQueue")
        // Replace the current queue with the provider's one around the current item,
        // keeping the current item's time shift seek delta.
        val current = queueCacheRepository.getCurrentQueueItem()
        if (current == null) {
            logger.d(TAG, "CurrentQueueItem is null, set default queue.")
            queueCacheRepository.setCurrentQueue(mediaProvider.getDefaultPlayingQueue())
            return
        }

        try {
            val currentMediaBrowserId = current.mediaBrowserId
            logger.d(TAG, "syncPlaybackQueue around current item: $currentMediaBrowserId")
            val queue = mediaProvider.getPlayingQueue(currentMediaBrowserId)

            // Keep the seek delta if the item is already seeked.
            for (item in queue.items) {
                // Only the first AOD time shift item with the same id inherits the delta; without
                // this copy, a seek done before the sync would be lost.
                if (item.mediaType.isAodTimeShift() &&
                    compareById(item.mediaDescription, current.mediaDescription)
                ) {
                    item.mediaDescription.timeShiftSeekDelta =
                        current.mediaDescription.timeShiftSeekDelta
                    break
                }
            }

            // The browser id is passed so the repository can make the same item current in the new
            // queue.
            queueCacheRepository.setCurrentQueue(queue, currentMediaBrowserId)
        } catch (ex: ItemNotPresentInCurrentQueueException) {
            // This error type suppresses the session error in stopPlaybackWithError, so the stop
            // is silent.
            stopPlaybackWithError(
                PlayerErrorType.MUSIC_PROVIDER_CURRENT_ITEM_NOT_FOUND_IN_QUEUE,
                "Error when trying to get playing queue, catching ItemNotPresentInCurrentQueueException: ${ex.message}"
            )
            ex.recoveryQueue?.let { recoveryQueue ->
                queueCacheRepository.setCurrentQueue(recoveryQueue)
            }
        }
    }

    /**
     * Pushes the item's metadata to the session at once, then fetches album art only when the
     * metadata has an icon Uri but no bitmap. An IllegalArgumentException from the provider
     * becomes a session error on the main dispatcher.
     */
    fun loadCurrentMediaMetadataToSession(queueItem: QueueItem) {
        try {
            val mediaMetadata = mediaProvider.getMediaMetadata(queueItem.mediaDescription)
            // Load currently loaded metadata for inc. computed metadata such as media duration.
            playerManagerListener.onCurrentMediaMetadataChanged(addMetadataAdvertisementFlag(mediaMetadata))

            // If an album art bitmap is already set or there is no album art Uri, abort.
            val description = mediaMetadata.description
            if (description.iconBitmap != null) return
            if (description.iconUri == null) return

            // Load the album art from its Uri.
            val albumArtUri = description.iconUri.toString()
            // The art is requested as a bitmap at albumArtSizePx by albumArtSizePx; the result is
            // delivered asynchronously to the target below.
            Glide.with(context)
                .asBitmap()
                .load(albumArtUri)
                .apply(RequestOptions().override(configuration.albumArtSizePx, configuration.albumArtSizePx))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // By the time this fires the current item may have changed, so
                        // updateMetaDataAlbumArt checks the item before publishing.
                        updateMetaDataAlbumArt(queueItem.mediaDescription, resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        logger.w(TAG, "An error occurred when trying to fetch album art: $albumArtUri")
                    }

                    // Nothing holds the bitmap beyond the provider update, so no clean-up is
                    // needed when Glide clears the target.
                    override fun onLoadCleared(placeholder: Drawable?) = Unit
                })
        } catch (ex: IllegalArgumentException) {
            coroutineScope.launchOnMain {
                onError(
                    PlayerErrorType.LOAD_MEDIA_METADATA_TO_SESSION_FAILED,
                    PlayerException("Load media metadata failed for item : ${queueItem.itemUuid} caused by :${ex.message}", ex)
                )
            }
        }
    }

    /**
     * Hands the bitmap to the provider and republishes the returned metadata only if the art's
     * media is still the current item. A null result, or art that arrives late for an earlier
     * item, is dropped.
     */
    private fun updateMetaDataAlbumArt(mediaDescription: MediaDescriptionCompat, albumArtLargeBitmap: Bitmap) {
        logger.i(TAG, "updateMetaDataAlbumArt - mediaDescription:$mediaDescription - albumArtLargeBitmap:$albumArtLargeBitmap")
        val newMetaData = mediaProvider.updateMediaMetadataAlbumArt(mediaDescription, albumArtLargeBitmap)
        if (newMetaData != null) {
            // Verify if album art from provided mediaDescription corresponds to current queue item.
            val current = queueCacheRepository.getCurrentQueueItem()
            if (current != null && mediaDescription.mediaId() == current.mediaId) {
                // Update synced MediaMetadata.
                playerManagerListener.onCurrentMediaMetadataChanged(addMetadataAdvertisementFlag(newMetaData))
            }
        }
    }

    fun isCurrentItemInQueueAod(): Boolean {
        val currentItem = queueCacheRepository.getCurrentQueueItem()
        // False when there is no current item.
        return currentItem != null && currentItem.mediaType.isAod()
    }

    /**
     * Returns true when the session should be updated because the current item's custom actions
     * changed. A new item uuid with actions always counts as a change and is stored. An empty
     * action list clears the cache and returns false. For the same uuid, the stored list is
     * compared with the new one and replaced when they differ.
     */
    private fun doPlaybackStateNeedUpdateForCustomActions(): Boolean {
        val queueItemWithPosition = queueCacheRepository.getCurrentQueueItemWithPosition() ?: return false
        val currentItem = queueItemWithPosition.item ?: return false

        val data = PlayerActionData.Builder().build(
            mediaId = currentItem.mediaId,
            mediaDescription = currentItem.mediaDescription,
            playbackSpeed = player.speedParam
        ) ?: return false

        val customActions = mediaProvider.getCustomActions(data)
        if (customActions.isEmpty()) {
            currentItemCustomActions = null
            return false
        }

        return if (currentItemCustomActions == null || currentItemCustomActions!!.first != currentItem.itemUuid) {
            currentItemCustomActions = Pair(first = currentItem.itemUuid, second = customActions)
            true
        } else {
            val doAnyCustomActionChanged = currentItemCustomActions!!.second?.any { customAction ->
                customAction.getName() != customActions
            } ?: false

            if (doAnyCustomActionChanged) {
                currentItemCustomActions = Pair(first = currentItem.itemUuid, second = customActions)
            }

            doAnyCustomActionChanged
        }
    }

    /**
     * Car UI mode is checked only when the car app feature is enabled; otherwise the result is
     * always false.
     */
    private fun isConnectedToCarAppAuto() = if (!configuration.carAppAutoEnable) {
        false
    } else {
        CarHelper.isCarUiMode(context)
    }

    /**
     * Only the first call creates the provider; later calls with other package names are ignored.
     */
    fun initPlaybackActionProvider(clientPackageName: String) {
        if (playbackActionProvider == null) {
            logger.d(TAG, "initPlaybackActionProvider - clientPackageName : $clientPackageName")
            playbackActionProvider = PlaybackActionProviderFactory.create(configuration, context, clientPackageName)
        }
    }

    /**
     * Playback is not stopped here: the player is only marked destroying and both listener
     * registrations are removed, so no further events reach this instance.
     */
    fun onServiceDestroyed() {
        // Mark the player as destroying and release the player and provider listeners.
        logger.d(TAG, "onServiceDestroyed")
        player.setDestroying()
        player.removeListener()
        mediaProvider.removeListener(mediaProviderListener)
    }

    // Switch the player to a new one.
    suspend fun switchPlayback(newPlayer: Player) {
        // The current item and state are captured before the old player is stopped.
        val current = queueCacheRepository.getCurrentQueueItem()
        // Keep the AOD position to resume it on the new player.
        val currentAodPlaybackTime = if (isCurrentItemInQueueAod()) player.currentStreamPositionInMillis else 0L
        val currentPlayerState = player.state

        // The old player keeps its resources, and its speed and pitch are read after the stop and
        // carried over to the new player.
        player.stop(
            releasePlayerResources = false,
            keepPosition = false
        )

        val speed = player.speedParam
        val pitch = player.pitchParam
        // The new player is installed and registered before replay, so its events arrive here.
        player = newPlayer
        player.setListener(this)
        player.setSpeedAndPitchParams(speed, pitch)

        // The item is replayed only if the old player was playing. AOD resumes at the captured
        // position; other media are passed 0.
        current?.let {
            if (currentPlayerState.isPlaying()) {
                playQueueItem(it, currentAodPlaybackTime)
            }
        }
    }

    /**
     * Runs the block with the current item, or reports the given error when the queue has no
     * current item.
     */
    internal suspend fun doIfCurrentQueueItemNotNull(
        playerErrorType: PlayerErrorType,
        errorDesc: String,
        doOnSuccess: suspend (QueueItem) -> Unit
    ) {
        queueCacheRepository.getCurrentQueueItem()?.let {
            doOnSuccess(it)
        } ?: run {
            onError(playerErrorType, PlayerException(errorDesc))
        }
    }
}
