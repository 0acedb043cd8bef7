/*
 * Drives playback on a remote Cast receiver through CastService, turning a MediaDescriptionCompat
 * into Cast MediaInfo plus load options and turning remote status callbacks into
 * PlaybackStateCompat states for playerListener. mediaTimeManager holds the last known position;
 * when the receiver has no media session, play, pause and seek reload the current media at that
 * stored position instead of sending a command. registerToCast must run first: it installs the
 * status and metadata callbacks and creates the debouncer behind the stuck-in-buffering retry. A
 * typical flow is play(media, position) to load, then remote status updates that move the state
 * and fire completion or error.
 */
package com.talviren.player.playback.device.cast

import android.annotation.SuppressLint
import android.net.Uri
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.common.images.WebImage
import com.talviren.player.cast.CastService
import com.talviren.player.coroutine.PlayerCoroutineScope
import com.talviren.player.logger.LogHelper
import com.talviren.player.logger.Logger
import com.talviren.player.playback.PlayerErrorType
import com.talviren.player.playback.device.Player
import com.talviren.player.playback.isBuffering
import com.talviren.player.playback.isLive
import com.talviren.player.playback.isLiveTimeShift
import com.talviren.player.playback.isStopped
import com.talviren.player.utils.DeBouncer
import com.talviren.player.utils.buildCastUri
import com.talviren.player.utils.fromSecondsToMillis
import com.talviren.player.utils.castImageUri
import com.talviren.player.utils.castMediaType
import com.talviren.player.utils.mediaType
import java.util.Calendar
import java.util.Date
import kotlin.math.max
import org.json.JSONObject

internal class CastPlayer(
    private val coroutineScope: PlayerCoroutineScope,
    private val castService: CastService,
    private val logger: Logger
) : Player(logger) {

    /**
     * Stays null until registerToCast runs; while it is null, the safe call in fixStuckInBuffering
     * skips the buffering retry entirely.
     */
    private var fixStuckInBufferingDeBouncer: DeBouncer? = null
    override var state: Int = PlaybackStateCompat.STATE_NONE
    /**
     * The getter always returns false, whatever value was stored through the setter.
     */
    override var skipSilenceParam: Boolean = false
        get() = false
        set(value) {
            logger.v(TAG, "setSkipSilenceParam is not implemented on CastPlayback")
            field = value
        }
    override var speedParam = 1.0f
    override var pitchParam = 1.0f

    override val isConnected: Boolean
        get() = castService.isConnected()

    override val isPlaying: Boolean
        get() = castService.isPlaying()

    override val isPlayingAdvertisement: Boolean
        get() = false

    /**
     * No separate buffer figure is read from the receiver, so this reports the same value as the
     * playback position, including that getter's side effects.
     */
    override val bufferedStreamPositionInMillis: Long
        get() = currentStreamPositionInMillis

    /**
     * Reading this getter updates mediaTimeManager as a side effect. Branch order matters: while
     * buffering, the position may only move forward (see updateLastKnownStreamPosition); live
     * time-shift media is pinned to 0; otherwise the receiver's approximate position is taken when
     * connected and not stopped. In any other case, such as after stop, the stored value is
     * returned unchanged.
     */
    override val currentStreamPositionInMillis: Long
        get() {
            when {
                state.isBuffering() -> {
                    updateLastKnownStreamPosition()
                }
                currentMediaDescription.mediaType.isLiveTimeShift() -> {
                    mediaTimeManager.setPlaybackPosition(0L)
                }
                isConnected && !state.isStopped() -> {
                    mediaTimeManager.setPlaybackPosition(castService.getApproximateStreamPosition())
                }
            }

            return mediaTimeManager.getPlaybackPosition()
        }

    override val streamDurationInMillis: Long
        get() = when {
            // Yields -1 both when disconnected and when the service reports no duration.
            isConnected -> castService.getStreamDuration() ?: -1L
            else -> -1L
        }

    /**
     * The listener is called only on a real change, so repeated remote statuses with the same
     * meaning cause no duplicate updates.
     */
    private fun changeStateAndNotify(newState: Int) {
        if (newState != state) {
            state = newState
            playerListener?.updatePlaybackState(state)
        }
    }

    // Retries a play if the remote player is still buffering after a delay
    private fun fixStuckInBuffering(status: Int) {
        // Only buffering statuses arm the delayed check; playIfBuffering runs once
        // TIME_IN_BUFFERING_BEFORE_TRYING_A_PLAY_MS has passed.
        if (status.isBuffering()) {
            fixStuckInBufferingDeBouncer?.debounce(
                TIME_IN_BUFFERING_BEFORE_TRYING_A_PLAY_MS,
                coroutineScope,
                ::playIfBuffering
            )
        }
    }

    /**
     * With a live session only a play command is sent; without one the current media is reloaded
     * with autoplay at the stored position. If there is no current media, the !! throws inside the
     * try and is reported through onCastError.
     */
    override suspend fun play() {
        if (isDestroying) return
        logger.d(TAG, "play")
        if (!isConnected) return

        try {
            if (castService.hasMediaSession()) {
                castService.play()
            } else {
                loadMedia(
                    currentMediaDescription!!,
                    true,
                    mediaTimeManager.getPlaybackPosition()
                )
            }
        } catch (ex: Exception) {
            onCastError("Exception while playing cast playback", ex)
        }
    }

    override suspend fun pause() {
        logger.d(TAG, "pause")
        if (!isConnected) return

        try {
            if (castService.hasMediaSession()) {
                castService.pause()
                // The position is captured right after pausing so that a later reload without a
                // session resumes from here.
                mediaTimeManager.setPlaybackPosition(castService.getApproximateStreamPosition())
            } else {
                // Reloading with autoplay false puts the media on the receiver at the stored
                // position without starting it.
                loadMedia(
                    currentMediaDescription!!,
                    false,
                    mediaTimeManager.getPlaybackPosition()
                )
            }
        } catch (ex: Exception) {
            onCastError("Exception while pausing cast playback", ex)
        }
    }

    override suspend fun stop(notifyCallbacks: Boolean, keepPosition: Boolean) {
        logger.d(TAG, "stop - notifyCallbacks: $notifyCallbacks")
        // When disconnected the position is reset to 0 whatever keepPosition says, and no state
        // change is reported.
        if (!isConnected) {
            mediaTimeManager.setPlaybackPosition(0L)
            return
        }

        if (castService.hasMediaSession()) {
            castService.stop()
        }
        castService.unregisterFromRemoteMediaClientIfNeeded()

        // The receiver position is saved before keepPosition is checked; the state is assigned
        // directly rather than through changeStateAndNotify, so notifyCallbacks alone decides
        // whether the listener hears about it.
        mediaTimeManager.setPlaybackPosition(castService.getApproximateStreamPosition())
        state = PlaybackStateCompat.STATE_STOPPED
        if (notifyCallbacks) {
            playerListener?.updatePlaybackState(state)
        }

        if (keepPosition.not()) {
            mediaTimeManager.setPlaybackPosition(0L)
        }
    }

    override suspend fun seekTo(positionInMillis: Long) {
        if (isDestroying) return
        logger.d(TAG, "seekTo($positionInMillis)")
        if (!isConnected) return

        if (currentMediaDescription == null) {
            onCastError("seekTo cannot be calling in the absence of current media.")
            return
        }

        try {
            // The target is stored first so the reload branch below, and position reads during the
            // seek, use the new position.
            mediaTimeManager.setPlaybackPosition(positionInMillis)
            if (castService.hasMediaSession()) {
                // FAST_FORWARDING marks the seek in progress until the next remote status replaces
                // it, for example PLAYER_STATE_PLAYING mapping back to STATE_PLAYING.
                changeStateAndNotify(PlaybackStateCompat.STATE_FAST_FORWARDING)
                val seekRequest = MediaSeekOptions.Builder()
                    .setPosition(positionInMillis)
                    .build()
                castService.seek(seekRequest)
            } else {
                loadMedia(
                    currentMediaDescription!!,
                    false,
                    mediaTimeManager.getPlaybackPosition()
                )
            }
        } catch (ex: Exception) {
            onCastError("Exception while seeking cast playback", ex)
        }
    }

    override suspend fun play(
        playbackMediaDescription: MediaDescriptionCompat,
        startPositionInMillis: Long
    ) {
        if (isDestroying) return
        logger.d(
            TAG,
            "play - media=$playbackMediaDescription - startPositionInMillis=$startPositionInMillis"
        )

        if (playbackMediaDescription == null) {
            playerListener?.onError(
                PlayerErrorType.NULL_MEDIA_DESCRIPTION,
                CastPlayerException("Cannot play a null media")
            )
            return
        }

        if (!isConnected) return

        castService.registerToRemoteMediaClientIfNeeded()

        try {
            // The description and browser id are set before loading so that setMetadataFromRemote
            // compares remote ids against the new item; BUFFERING is reported until the receiver
            // sends its own status.
            currentMediaDescription = playbackMediaDescription
            currentMediaBrowserId = currentMediaDescription?.mediaId
            mediaTimeManager.setPlaybackPosition(startPositionInMillis)
            changeStateAndNotify(PlaybackStateCompat.STATE_BUFFERING)
            loadMedia(playbackMediaDescription, true, startPositionInMillis)
        } catch (ex: Exception) {
            onCastError("Exception while playing cast playback", ex)
        }
    }

    /**
     * Re-issues play and re-arms the check, so while the receiver stays buffering a play is
     * retried every 3000 ms.
     */
    private fun playIfBuffering() {
        if (castService.isBuffering()) {
            castService.play()
            fixStuckInBuffering(MediaStatus.PLAYER_STATE_BUFFERING)
        }
    }

    private fun loadMedia(
        media: MediaDescriptionCompat,
        autoPlay: Boolean,
        playPositionInMillis: Long
    ) {
        logger.d(
            TAG,
            "loadMedia - media=$media - autoPlay=$autoPlay - playPositionInMillis=$playPositionInMillis"
        )
        // The exception propagates to the calling play, pause or seek, which catches it and
        // reports a cast error.
        val sourceUri = media.buildCastUri() ?: throw IllegalArgumentException(
            "Cannot define sourceUri from media."
        )
        logger.d(TAG, "play cast - sourceUri: $sourceUri")
        // The same itemId object is attached both to the MediaInfo and to the load options.
        val customData = JSONObject()
        customData.put("itemId", media.mediaId)
        val mediaMetadata = toCastMediaMetadata(
            media.mediaId!!,
            sourceUri.toString(),
            mapCastStreamType(media.mediaType),
            mapCastContentType(sourceUri),
            mapCastMetadata(media),
            customData
        )
        logger.d(TAG, "remoteMediaClient.load($mediaMetadata) + playbackRate: $speedParam")

        val options = MediaLoadOptions.Builder()
            .setAutoplay(autoPlay)
            .setPlaybackRate(speedParam.toDouble())
            .setCustomData(customData)
            .setPlayPosition(playPositionInMillis)
            .build()
        castService.load(mediaMetadata, options)
    }

    @SuppressLint("VisibleForTests")
    private fun toCastMediaMetadata(
        contentId: String,
        contentUrl: String,
        streamType: Int,
        contentType: String,
        metadata: MediaMetadata,
        customData: JSONObject
    ): MediaInfo {
        return MediaInfo.Builder(contentId)
            .setContentUrl(contentUrl)
            .setContentType(contentType)
            .setStreamType(streamType)
            .setMetadata(metadata)
            .setCustomData(customData)
            .build()
    }

    /**
     * Time-shift is tested before live, so a type that matches both is sent as buffered; only
     * plain live media gets STREAM_TYPE_LIVE.
     */
    private fun mapCastStreamType(type: Int): Int {
        return when {
            type.isLiveTimeShift() -> MediaInfo.STREAM_TYPE_BUFFERED
            type.isLive() -> MediaInfo.STREAM_TYPE_LIVE
            else -> MediaInfo.STREAM_TYPE_BUFFERED
        }
    }

    /**
     * A URI that ExoPlayer infers as HLS is sent as audio/x-mpegURL; every other type, including
     * unknown ones, is sent as audio/mpeg.
     */
    private fun mapCastContentType(uri: Uri): String {
        return when (Util.inferContentType(uri)) {
            C.TYPE_HLS -> MIME_TYPE_AUDIO_X_MPEG_URL
            else -> MIME_TYPE_AUDIO_MPEG
        }
    }

    private fun mapCastMetadata(media: MediaDescriptionCompat?): MediaMetadata {
        if (media == null) {
            return MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC)
        }

        // The receiver metadata type comes from the description's castMediaType; a null
        // description falls back to the generic type above.
        val castMetadata = MediaMetadata(media.castMediaType)

        media.castImageUri?.let { imageUrl ->
            if (!TextUtils.isEmpty(imageUrl)) {
                val image = WebImage(Uri.Builder().encodedPath(imageUrl).build())
                castMetadata.addImage(image)
                castMetadata.addImage(image)
            }
        }

        // Without extras the metadata carries only the media type and any image.
        val extras = media.extras ?: return castMetadata

        extras.getString(MediaMetadata.KEY_TITLE)?.let {
            castMetadata.putString(MediaMetadata.KEY_TITLE, it)
        }

        extras.getString(MediaMetadata.KEY_SUBTITLE)?.let {
            castMetadata.putString(MediaMetadata.KEY_SUBTITLE, it)
        }

        extras.getString(MediaMetadata.KEY_ARTIST)?.let {
            castMetadata.putString(MediaMetadata.KEY_ARTIST, it)
        }

        // getLong yields 0 when the key is absent, so 0 is treated as no release date; the stored
        // value goes through fromSecondsToMillis before becoming a Date.
        val releaseDate = extras.getLong(MediaMetadata.KEY_RELEASE_DATE)
        if (releaseDate != 0L) {
            val time = releaseDate.fromSecondsToMillis()
            val calendar = Calendar.getInstance()
            calendar.time = Date(time)
            castMetadata.putDate(MediaMetadata.KEY_RELEASE_DATE, calendar)
        }

        extras.getString(MediaMetadata.KEY_ALBUM_ARTIST)?.let {
            castMetadata.putString(MediaMetadata.KEY_ALBUM_ARTIST, it)
        }

        extras.getString(MediaMetadata.KEY_ALBUM_TITLE)?.let {
            castMetadata.putString(MediaMetadata.KEY_ALBUM_TITLE, it)
        }

        return castMetadata
    }

    override fun stopAd() {
        // STUB
    }

    /**
     * Taking the max keeps the position from moving backwards: stored 50_000 ms with the receiver
     * reporting 48_000 ms leaves 50_000 ms.
     */
    override fun updateLastKnownStreamPosition() {
        logger.d(TAG, "updateLastKnownStreamPosition")
        mediaTimeManager.setPlaybackPosition(
            max(
                mediaTimeManager.getPlaybackPosition(),
                castService.getApproximateStreamPosition()
            )
        )
        logger.d(
            TAG, "currentPositionInMillis is set to ${mediaTimeManager.getPlaybackPosition()}"
        )
    }

    /**
     * The base class stores the parameters, which loadMedia later uses as the playback rate; the
     * speed is also pushed to the receiver at once, while pitch is not sent.
     */
    override fun setSpeedAndPitchParams(speed: Float, pitch: Float) {
        super.setSpeedAndPitchParams(speed, pitch)
        castService.setPlaybackRate(speed)
    }

    override fun updateAdUserConsent(consentString: String) {
        // STUB
    }

    override fun updateAdDeviceId(adDeviceId: String) {
        // STUB
    }

    /**
     * Both callbacks hop onto the main dispatcher through launchOnMain, so state and metadata
     * handling runs there, not on the Cast callback thread.
     */
    fun registerToCast() {
        castService.onMetadataUpdated = { remoteMediaId ->
            coroutineScope.launchOnMain { setMetadataFromRemote(remoteMediaId) }
        }
        castService.onStatusUpdated = { status, idleReason ->
            coroutineScope.launchOnMain { updatePlaybackState(status, idleReason) }
        }
        fixStuckInBufferingDeBouncer = DeBouncer()
    }

    internal fun setMetadataFromRemote(remoteMediaBrowserId: String?) {
        logger.d(TAG, "setMetadataFromRemote")
        logger.d(
            TAG,
            "currentMediaBrowserId = $currentMediaBrowserId - remoteMediaBrowserId = $remoteMediaBrowserId"
        )
        // TextUtils.equals treats two nulls as equal, so the listener is notified and the position
        // refreshed only when the remote item id really changes.
        if (!TextUtils.equals(currentMediaBrowserId, remoteMediaBrowserId)) {
            logger.d(TAG, "setMetadataFromRemote - setCurrentMediaBrowserId: $remoteMediaBrowserId")
            currentMediaBrowserId = remoteMediaBrowserId
            playerListener?.setCurrentMediaBrowserId(currentMediaBrowserId)
            updateLastKnownStreamPosition()
        }
    }

    @SuppressLint("SwitchIntDef")
    internal suspend fun updatePlaybackState(status: Int, idleReason: Int) {
        logger.d(
            TAG,
            "updatePlaybackState -  status = $status - idleReason = $idleReason"
        )
        // Maps the receiver's player state onto PlaybackStateCompat; an idle status is resolved
        // further by its idle reason, and idle reasons not listed leave the state unchanged.
        when (status) {
            MediaStatus.PLAYER_STATE_PLAYING -> changeStateAndNotify(PlaybackStateCompat.STATE_PLAYING)
            MediaStatus.PLAYER_STATE_PAUSED -> changeStateAndNotify(PlaybackStateCompat.STATE_PAUSED)
            MediaStatus.PLAYER_STATE_IDLE -> {
                when (idleReason) {
                    MediaStatus.IDLE_REASON_CANCELED -> {
                        changeStateAndNotify(PlaybackStateCompat.STATE_STOPPED)
                    }
                    MediaStatus.IDLE_REASON_ERROR -> {
                        // The state is assigned without notifying, because the listener is told
                        // through onError instead of a state update.
                        state = PlaybackStateCompat.STATE_ERROR
                        onCastError("Remote cast client is in error state.")
                    }
                    MediaStatus.IDLE_REASON_FINISHED -> {
                        // Setting the position to the duration makes the reported position end at
                        // the media's length, or -1 if the duration is unknown, before STOPPED and
                        // completion are sent in that order.
                        mediaTimeManager.setPlaybackPosition(streamDurationInMillis)
                        changeStateAndNotify(PlaybackStateCompat.STATE_STOPPED)
                        playerListener?.onCompletion()
                    }
                    MediaStatus.IDLE_REASON_INTERRUPTED -> {
                        // An interrupted idle is reported as buffering rather than stopped.
                        changeStateAndNotify(PlaybackStateCompat.STATE_BUFFERING)
                    }
                }
            }
            MediaStatus.PLAYER_STATE_BUFFERING -> changeStateAndNotify(PlaybackStateCompat.STATE_BUFFERING)
            else -> logger.d(TAG, "State Unknown : ", status)
        }

        // Runs for every status, but only a buffering status arms the retry.
        fixStuckInBuffering(status)
    }

    /**
     * The cause is attached only when one was given, so remote error states produce an exception
     * with just the message.
     */
    private suspend fun onCastError(message: String, ex: Throwable? = null) {
        playerListener?.onError(
            PlayerErrorType.CAST_ERROR,
            if (ex != null) CastPlayerException(
                message,
                ex
            ) else CastPlayerException(message)
        )
    }

    companion object {

        private val TAG = LogHelper.makeLogTag(CastPlayer::class.java)

        private const val MIME_TYPE_AUDIO_X_MPEG_URL = "audio/x-mpegURL"
        private const val MIME_TYPE_AUDIO_MPEG = "audio/mpeg"
        /**
         * Delay the receiver may stay buffering before playIfBuffering re-sends play.
         */
        private const val TIME_IN_BUFFERING_BEFORE_TRYING_A_PLAY_MS = 3000L
    }
}
