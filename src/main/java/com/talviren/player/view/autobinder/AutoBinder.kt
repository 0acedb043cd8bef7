/*
 * Connects a PlayerView to a player service through PlayerConnector and keeps the view in step
 * with that service's media session. Once connection succeeds, the media controller is stored, a
 * controller callback is registered, and a full sync pushes visibility, data, queue, controls and
 * progress to the Binder. Later, each session event re-maps only the affected parts, using the
 * open map functions, and hands the results to the Binder's view-change methods. User actions run
 * the other way: each click becomes a transport control or custom PlayerAction on the stored
 * controller, and each is silently skipped while no controller is held. Release must unregister
 * the callback before the connector disconnects, so no session event arrives afterwards.
 */
package com.talviren.player.view.autobinder

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import com.talviren.player.PlayerConnector
import com.talviren.player.PlayerService
import com.talviren.player.action.PlayerAction
import com.talviren.player.playback.PlayerErrorType
import com.talviren.player.playback.mediaCurrentPositionMillis
import com.talviren.player.playback.mediaType
import com.talviren.player.playback.isNone
import com.talviren.player.playback.isTimeShift
import com.talviren.player.utils.mediaStartTime
import com.talviren.player.utils.isPersisted
import com.talviren.player.view.PlayerView
import com.talviren.player.view.autobinder.extension.getIndexOfActiveQueueItem
import com.talviren.player.view.autobinder.extension.isPlayingOrBuffering
import com.talviren.player.view.autobinder.handler.ProgressHandler
import com.talviren.player.view.autobinder.mapper.ControlsMapper
import com.talviren.player.view.autobinder.mapper.DataMapper
import com.talviren.player.view.autobinder.mapper.ProgressMapper
import com.talviren.player.view.autobinder.mapper.QueueMapper
import com.talviren.player.view.binder.Binder
import com.talviren.player.view.binder.model.SnackMessageDto
import com.talviren.player.view.binder.model.ViewChangeDto
import com.talviren.player.view.extension.fromSecondsToMillis
import com.talviren.player.view.extension.parseClassFromName
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

open class AutoBinder(
    playerView: PlayerView,
    attrs: TypedArray?
) : Binder(playerView) {

    /**
     * Read from the layout attributes once; false when attrs is null or the attribute is absent.
     */
    internal val logEnable = parseAttrLogEnable(attrs)

    /**
     * The thread is created here but started only on first use of callbackHandler; it is quit in
     * onReleased.
     */
    private val callbackHandlerThread = HandlerThread("PlayerAutoBinder.HandlerThread", Process.THREAD_PRIORITY_DISPLAY)
    private val callbackHandler: Handler by lazy {
        callbackHandlerThread.start()
        Handler(callbackHandlerThread.looper)
    }
    private val dataMapper = DataMapper(playerView.context.applicationContext.resources)
    /**
     * Ticks call onProgressChanged with no arguments, so each tick re-reads the controller's
     * current state and does not pass adaptToPlayer, which keeps ticks from feeding back into the
     * handler.
     */
    private val progressHandler = ProgressHandler({ onProgressChanged() })

    private val queueMapper = QueueMapper(playerView.context.applicationContext, logEnable)

    /**
     * Lazy, but first touched in init, so a missing or wrong service class attribute throws while
     * the binder is being constructed.
     */
    private val playerConnector: PlayerConnector by lazy {
        PlayerConnector(playerView.context, parsePlayerServiceClass(playerView.context, attrs))
    }

    /**
     * Stays null until the connection succeeds, and stays null if it fails; every action below
     * uses safe calls and does nothing meanwhile.
     */
    private var mediaController: MediaControllerCompat? = null
    private val connectorCallback = object : MediaControllerCompat.Callback() {
        // Starts at 0, which equals PlaybackStateCompat.STATE_NONE, and holds the last state value
        // seen so queue re-mapping can be limited to real state transitions.
        val currentPlaybackState = AtomicInteger()

        // Visibility, controls and progress are refreshed on every playback update, including
        // plain position updates, while the queue is re-mapped only when the state number changes;
        // for example, two PLAYING updates in a row re-map the queue once.
        override fun onPlaybackStateChanged(playbackState: PlaybackStateCompat) {
            log("connectorCallback.onPlaybackStateChanged($playbackState)")
            onVisibilityChanged(playbackState)
            onControlsChanged(playbackState)
            onProgressChanged(playbackState, adaptToPlayer = true)
            if (currentPlaybackState.get() != playbackState.state) {
                onQueueChanged(playbackState = playbackState)
                currentPlaybackState.set(playbackState.state)
            }
            // The error snack is fired after the normal refreshes, so the view already shows the
            // error state when the message appears.
            if (playbackState.state == PlaybackStateCompat.STATE_ERROR) {
                onPlaybackErrorHappened(playbackState)
            }
        }

        // Only the metadata comes from the event; playback state, extras and queue are read from
        // the controller through the default arguments.
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            log("connectorCallback.onMetadataChanged($metadata)")
            onVisibilityChanged(metadata = metadata)
            onDataChanged(metadata = metadata)
            onProgressChanged(metadata = metadata, adaptToPlayer = true)
        }

        override fun onQueueChanged(queue: MutableList<MediaSessionCompat.QueueItem>?) {
            this@AutoBinder.onQueueChanged(queue)
        }

        override fun onQueueTitleChanged(title: CharSequence?) {
            // Falls back to the controller's stored title, then to an empty string, so the Binder
            // always gets a non-null title.
            val queueTitle = title ?: mediaController?.queueTitle ?: ""
            this@AutoBinder.onQueueTitleChanged(queueTitle.toString())
        }

        // Only an Activity context is linked; any other context returns without linking.
        private fun Context.linkMediaControllerToActivity(controller: MediaControllerCompat) {
            val activity = (this as? Activity?) ?: return
            MediaControllerCompat.setMediaController(activity, controller)
        }

        override fun onSessionReady() {
            super.onSessionReady()
            log("session ready: link controller to activity")
            playerView.context.linkMediaControllerToActivity(mediaController!!)
        }
    }

    init {
        log("init()")
        // A failed connection is only logged, which leaves mediaController null and the view
        // unsynced.
        playerConnector.connect(
            { _, mediaControllerCompat ->
                log("connectorCallback.onConnectSucceed(..)")
                mediaController = mediaControllerCompat
                mediaController?.registerCallback(connectorCallback)
                // Runs only after the callback is registered, so session events that follow the
                // sync are caught.
                syncWithPlayer()
            },
            { error, exception ->
                log("connectorCallback.onConnectFailed($error, ${exception.message})")
            }
        )
    }

    override val isNotPlaying: Boolean
        get() = connectorCallback.currentPlaybackState.get().isNone()

    override fun onBottomSheetStateChanged(bottomSheetState: Int, extras: Bundle?) {
        log("onBottomSheetStateChanged(state=$bottomSheetState, extras=$extras)")
        progressHandler.adaptToBottomSheetState(bottomSheetState)
    }

    override fun onPlayClick(extras: Bundle?) {
        log("onPlayClick(extras=$extras)")
        mediaController?.transportControls?.play()
    }

    override fun onPauseClick(extras: Bundle?) {
        log("onPauseClick(extras=$extras)")
        mediaController?.transportControls?.pause()
    }

    override fun onStopClick(extras: Bundle?) {
        log("onStopClick(extras=$extras)")
        mediaController?.transportControls?.stop()
    }

    override fun onPreviousClick(extras: Bundle?) {
        log("onPreviousClick(extras=$extras)")
        // Without a controller or playback state this is false and the call falls through to
        // skipToPrevious, which is then also skipped.
        val isTimshift = mediaController?.playbackState?.let { it.mediaType.isTimeShift() } ?: false
        if (isTimshift) {
            // mediaStartTime is multiplied by 1000, so a start of 120 becomes 120000 ms; in
            // time-shift mode the previous button seeks to this start instead of the previous
            // item.
            val timeStartMs = (mediaController?.metadata?.description?.mediaStartTime ?: 0L) * 1000
            val currentPositionMs = mediaController?.playbackState?.mediaCurrentPositionMillis ?: 0L
            onSeekTo(currentPositionMs, timeStartMs, Bundle())
        } else {
            mediaController?.transportControls?.skipToPrevious()
        }
    }

    override fun onReplayClicked(extras: Bundle?) {
        log("onReplayClicked extras=$extras")
        mediaController?.transportControls?.let {
            PlayerAction.Sender.sendCustomPlayerAction(
                transportControls = it,
                playerAction = PlayerAction.Replay()
            )
        }
    }

    override fun onReturnToLiveClick(extras: Bundle?) {
        log("onReturnToLiveClick extras=$extras")
        mediaController?.transportControls?.let {
            PlayerAction.Sender.sendCustomPlayerAction(
                transportControls = it,
                playerAction = PlayerAction.ReturnToLive()
            )
        }
    }

    override fun onNextClick(extras: Bundle?) {
        log("onNextClick(extras=$extras)")
        mediaController?.transportControls?.skipToNext()
    }

    override fun onSkipAdClicked(extras: Bundle?) {
        log("onSkipAdClicked extras=$extras")
        mediaController?.transportControls?.let {
            PlayerAction.Sender.sendCustomPlayerAction(
                transportControls = it,
                playerAction = PlayerAction.SkipAd()
            )
        }
    }

    override fun onCustomActionClick(action: String, extras: Bundle?) {
        log("onCustomActionClick(action=$action, extras=$extras)")
        mediaController?.transportControls?.sendCustomAction(action, extras)
    }

    override fun onForwardClick(deltaTimeInSec: Long, extras: Bundle?) {
        log("onForwardClick(deltaTimeInSec=$deltaTimeInSec, extras=$extras)")
        // The signed delta is used as given; seekWithDelta adds it to the current position.
        seekWithDelta(deltaTimeInSec)
    }

    override fun onBackwardClick(deltaTimeInSec: Long, extras: Bundle?) {
        log("onBackwardClick(deltaTimeInSec=$deltaTimeInSec, extras=$extras)")
        seekWithDelta(deltaTimeInSec)
    }

    override fun onSwipeToDismiss(extras: Bundle?) {
        log("onSwipeToDismiss(extras=$extras)")
        mediaController?.transportControls?.let {
            PlayerAction.Sender.sendCustomPlayerAction(
                transportControls = it,
                playerAction = PlayerAction.PlaybackCustomStop(true)
            )
        }
    }

    override fun onThumbDragging(position: Long) {
    }

    override fun onThumbCancelled() {
    }

    override fun onThumbDropped(position: Long) {
    }

    override fun onSeekTo(oldPosition: Long, position: Long, extras: Bundle?) {
        log("onSeekTo(oldPositionInMillis=$oldPosition, positionInMillis=$position)")
        mediaController?.transportControls?.seekTo(position)
    }

    override fun onPlayerViewWindowsFocusGained() {
        log("onPlayerViewWindowsFocusGained()")
        super.onPlayerViewWindowsFocusGained()
        // Posted to the background handler thread; this is the first use of callbackHandler, so it
        // also starts that thread.
        callbackHandler.post { syncWithPlayer() }
    }

    override fun onPlayerViewWindowsFocusLost() {
        log("onPlayerViewWindowsFocusLost()")
        super.onPlayerViewWindowsFocusLost()
        // Stops progress ticks while the window is unfocused; the next focus gain re-syncs and
        // passes adaptToPlayer, handing the state back to progressHandler.
        progressHandler.stop()
    }

    override fun onReleased() {
        log("onReleased()")
        // Unregistering comes first so no session callback reaches the binder after the connector
        // disconnects or the handlers are released.
        mediaController?.unregisterCallback(connectorCallback)
        playerConnector.disconnect()
        progressHandler.release()
        callbackHandlerThread.quit()
        super.onReleased()
    }

    override fun onQueueItemClick(mediaBrowserId: String) {
        log("onQueueItemClick(mediaId=$mediaBrowserId)")
        mediaController?.transportControls?.playFromMediaId(mediaBrowserId, null)
    }

    override fun onQueueItemDelete(mediaBrowserId: String) {
        log("onQueueItemDelete(mediaId=$mediaBrowserId)")
        mediaController?.let { controller ->
            val queueItem = controller.queue.find {
                it.description.mediaId == mediaBrowserId
            }
            controller.removeQueueItem(queueItem?.description)
        }
    }

    override fun onQueueItemMove(mediaBrowserId: String, dragFrom: Int, dragTo: Int) {
        log("onQueueItemMove(mediaId=$mediaBrowserId, dragFrom=$dragFrom, dragTo=$dragTo)")
        mediaController?.let { controller ->
            val item = controller.queue.find { it.description.mediaId == mediaBrowserId } ?: return@let
            val currentActiveQueueItemIndex = controller.getIndexOfActiveQueueItem()
            // dragTo is taken relative to the active item; with the active item at index 3 and
            // dragTo 2, the item is added at index 5.
            val newPosition = currentActiveQueueItemIndex + dragTo
            controller.addQueueItem(item.description, newPosition)
        }
    }

    override fun onQueueViewVisibilityChanged(isVisible: Boolean, extras: Bundle?) {
        log("onQueueViewVisibilityChanged(isVisible=$isVisible, extras=$extras)")
    }

    override fun onExpandedArtClick() {
        log("onExpandedArtClick()")
    }

    override fun onExpandedContentFirstLineClick(value: Any) {
        log("onExpandedContentFirstLineClick(value=$value)")
    }

    override fun onExpandedContentSecondLineClick(value: Any) {
        log("onExpandedContentSecondLineClick(value=$value)")
    }

    private fun getCastDeviceName(sessionExtras: Bundle?): String? {
        return sessionExtras?.getString("com.talviren.player.CAST_CONNECTED_NAME")
    }

    private fun isCastConnected(metadata: MediaControllerCompat?): Boolean {
        // True only when the session-extras entry for the cast device name is present and
        // non-empty.
        return !metadata?.extras?.getString("com.talviren.player.CAST_CONNECTED_NAME").isNullOrEmpty()
    }

    private fun isAdPlaying(controller: MediaControllerCompat?): Boolean {
        // Compares with 1L; a null controller gives null, which is not 1L, so the result is false.
        return controller?.metadata?.getLong(MediaMetadataCompat.METADATA_KEY_ADVERTISEMENT) == 1L
    }

    private fun isControlCastEnable(controller: MediaControllerCompat?): Boolean {
        // A null controller or a missing key both give false.
        return controller?.extras?.getBoolean("com.talviren.player.CAST_ENABLE", false) ?: false
    }

    /**
     * Open so a subclass can replace the mapping of each session part while keeping the event
     * flow.
     */
    open fun mapControls(
        playbackState: PlaybackStateCompat,
        isConnectedToCast: Boolean,
        hasControls: Boolean,
        isAdPlaying: Boolean
    ) = ControlsMapper.from(playbackState, isConnectedToCast, hasControls, isAdPlaying)

    open fun mapData(
        playbackState: PlaybackStateCompat?,
        metadata: MediaMetadataCompat?,
        castDeviceName: String?,
        isAdPlaying: Boolean,
        persistedQueueItemCount: Int
    ) = dataMapper.from(
        playbackState,
        metadata,
        castDeviceName,
        isAdPlaying,
        persistedQueueItemCount
    )

    open fun mapProgress(
        playbackState: PlaybackStateCompat,
        metadata: MediaMetadataCompat?
    ) = ProgressMapper.from(playbackState, metadata)

    open fun mapQueue(
        currentMediaId: CharSequence = "",
        items: List<MediaSessionCompat.QueueItem>?,
        playbackState: PlaybackStateCompat?,
        sessionFlags: Long?
    ) = queueMapper.from(currentMediaId, items, playbackState, sessionFlags)

    /**
     * Kotlin evaluates default arguments in order, so persistedQueueItemCount uses the
     * playbackState argument above; with three persisted items of which one is playing, the count
     * is 2.
     */
    private fun onDataChanged(
        playbackState: PlaybackStateCompat? = mediaController?.playbackState,
        metadata: MediaMetadataCompat? = mediaController?.metadata,
        sessionExtras: Bundle? = mediaController?.extras,
        // persisted items in the queue, not counting the one currently playing or buffering
        persistedQueueItemCount: Int = mediaController?.queue
            ?.filterNot { it.isPlayingOrBuffering(playbackState) }
            ?.count { it.description.extras.isPersisted() } ?: 0
    ) {
        log("onDataChanged(metadata=$metadata, sessionExtras=$sessionExtras)")
        onDataChanged(
            mapData(
                playbackState = playbackState,
                metadata = metadata,
                castDeviceName = getCastDeviceName(sessionExtras),
                isAdPlaying = isAdPlaying(mediaController),
                persistedQueueItemCount = persistedQueueItemCount
            )
        )
    }

    /**
     * The elvis return inside the argument list leaves the whole function before mapControls runs
     * when no playback state is known.
     */
    private fun onControlsChanged(playbackState: PlaybackStateCompat? = mediaController?.playbackState) {
        log("onControlsChanged(playbackState=$playbackState)")
        onControlsChanged(
            mapControls(
                playbackState = playbackState ?: return,
                isConnectedToCast = isControlCastEnable(mediaController),
                hasControls = true,
                isAdPlaying = isAdPlaying(mediaController)
            )
        )
    }

    private fun onProgressChanged(
        playbackState: PlaybackStateCompat? = mediaController?.playbackState,
        metadata: MediaMetadataCompat? = mediaController?.metadata,
        adaptToPlayer: Boolean = false
    ) {
        // With no playback state nothing is mapped or sent.
        playbackState ?: return
        val progress = mapProgress(playbackState, metadata)
        onProgressChanged(progress)
        if (adaptToPlayer) {
            // Only session events and the full sync pass true, which lets the progress handler
            // follow state and metadata changes.
            progressHandler.adaptToPlayerStateAndMetadata(playbackState, progress)
        }
    }

    private fun onQueueChanged(
        items: List<MediaSessionCompat.QueueItem>? = mediaController?.queue,
        playbackState: PlaybackStateCompat? = mediaController?.playbackState,
        sessionFlags: Long? = mediaController?.flags
    ) {
        log("onQueueChanged(items=$items, playbackState=$playbackState, sessionFlags=$sessionFlags)")
        // mapQueue's currentMediaId keeps its default empty value here.
        onQueueChanged(
            queueDto = mapQueue(
                items = items,
                playbackState = playbackState,
                sessionFlags = sessionFlags
            )
        )
    }

    private fun onVisibilityChanged(
        playbackState: PlaybackStateCompat? = mediaController?.playbackState,
        metadata: MediaMetadataCompat? = mediaController?.metadata
    ) {
        log("onVisibilityChanged(playbackState=$playbackState, metadata=$metadata)")
        playbackState ?: return
        // A stopped player leaves whatever visibility the view already has.
        if (playbackState.state == PlaybackStateCompat.STATE_STOPPED) {
            // do not change view visibility
            return
        }
        // The view is hidden only when the state is NONE and no metadata exists; NONE with
        // metadata still shows it.
        onViewChangeFired(
            if (playbackState.state == PlaybackStateCompat.STATE_NONE && metadata == null) {
                // make view invisible when nothing is playing
                ViewChangeDto.Hide
            } else {
                // make view visible
                ViewChangeDto.Show
            }
        )
    }

    private fun onPlaybackErrorHappened(playbackState: PlaybackStateCompat?) {
        log("onPlaybackErrorHappened(playbackState=$playbackState)")
        // A session error message goes through PlayerErrorType.extractErrorMessage; without one,
        // the default error string resource is used.
        val errorMessage = playbackState?.errorMessage?.let {
            PlayerErrorType.extractErrorMessage(it.toString())
        } ?: requireContext().getString(com.talviren.player.R.string.player_error_default)
        onSnackMessageFired(errorMessage)
    }

    protected fun onSnackMessageFired(messageResId: Int) {
        onSnackMessageFired(requireContext().getString(messageResId))
    }

    /**
     * Duration defaults to 0 and is passed unchanged inside SnackMessageDto.
     */
    protected fun onSnackMessageFired(message: String, duration: Int = 0) {
        onSnackMessageFired(SnackMessageDto(message, duration))
    }

    internal fun parsePlayerServiceClass(context: Context, attrs: TypedArray?): Class<out PlayerService> {
        // The class name comes from the pv_autoBinderService attribute; a null attrs, missing name
        // or class of another type leads to the RuntimeException.
        return (context.parseClassFromName(attrs?.getString(R.styleable.PlayerView_pv_autoBinderService))
            as? Class<out PlayerService>)
            ?: throw RuntimeException(
                "Cannot init PlayerConnector for AutoBinder, attrs" +
                        " 'pv_binderService' should be define with PlayerService class name in layout PlayerView component."
            )
    }

    private fun parseAttrLogEnable(attrs: TypedArray?): Boolean {
        return attrs?.getBoolean(R.styleable.PlayerView_pv_autoBinderLogEnable, false) ?: false
    }

    private fun seekWithDelta(deltaTimeInSec: Long) {
        // Does nothing when no controller or playback state is available.
        mediaController?.playbackState?.let { playbackState ->
            val currentPosition = playbackState.mediaCurrentPositionMillis
            val deltaTimeInMillis = deltaTimeInSec.fromSecondsToMillis()
            // The target is clamped at zero: from 5000 ms, a delta of -10 seconds, converted with
            // fromSecondsToMillis, gives max(0, -5000) = 0.
            mediaController?.transportControls?.seekTo(max(0L, currentPosition + deltaTimeInMillis))
        }
    }

    /**
     * Each step reads the controller's current values through default arguments; visibility goes
     * first so the view is shown or hidden before data fills it, and progress is adapted last.
     */
    private fun syncWithPlayer() {
        log("syncWithPlayer()")
        onVisibilityChanged()
        onDataChanged()
        onQueueChanged()
        onControlsChanged()
        onProgressChanged(adaptToPlayer = true)
    }

    private fun log(message: String) {
        // All messages go through this check, so nothing is logged unless the layout attribute
        // enables it.
        if (logEnable) {
            Log.d(LOG_TAG, message)
        }
    }

    companion object {
        private val LOG_TAG = AutoBinder::class.java.simpleName
    }
}
