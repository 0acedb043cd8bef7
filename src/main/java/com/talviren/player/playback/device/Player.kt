/*
 * Abstract base for a local media player that keeps state shared by all implementations: the
 * current media ID and description, media type, a listener, a destroying flag and a
 * MediaTimeManager. Subclasses provide stream positions, playback state, speed, pitch and
 * skip-silence settings, and the suspend play, seek, pause and stop operations. The base class
 * adds helpers that write through those abstract members, such as setting the connecting state or
 * storing speed and pitch together.
 */
package com.talviren.player.playback.device

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.talviren.player.logger.LogHelper
import com.talviren.player.logger.Logger
import com.talviren.player.playback.data.time.MediaTimeManager

/**
 * Base class that represents a local media player.
 */
abstract class Player(private val logger: Logger) {

    var currentMediaBrowserId: String? = null
    var currentMediaDescription: MediaDescriptionCompat? = null
    var mediaType: Int = 0

    /**
     * The amount of time elapsed at the current stream's position in milliseconds
     */
    abstract val currentStreamPositionInMillis: Long

    /**
     * The amount of time elapsed at the current stream's buffered position in milliseconds
     */
    abstract val bufferedStreamPositionInMillis: Long

    /**
     * The current stream's total duration in milliseconds
     */
    abstract val streamDurationInMillis: Long

    /**
     * Holds PlaybackStateCompat STATE_* values; setStateAsConnecting writes STATE_CONNECTING
     * through the subclass setter.
     */
    abstract var state: Int

    abstract var speedParam: Float
    abstract var pitchParam: Float
    abstract var skipSilenceParam: Boolean

    abstract fun updateLastKnownStreamPosition()

    var playerListener: PlayerListener? = null
        /**
         * Outside callers change the listener only through setListener and removeListener.
         */
        protected set

    protected var isDestroying: Boolean = false
        /**
         * Subclasses change this through the protected setDestroying(Boolean); the public
         * setDestroying() can only set it to true.
         */
        private set

    internal val mediaTimeManager = MediaTimeManager()

    abstract val isConnected: Boolean
    abstract val isPlaying: Boolean
    abstract val isPlayingAdvertisement: Boolean

    abstract fun stopAd()

    /**
     * Turns the ad flag into a Long for a metadata field: 1 while an advertisement plays,
     * otherwise 0.
     */
    val metadataAdvertisementKeyValue: Long
        get() = if (isPlayingAdvertisement) {
            1L
        } else {
            0L
        }

    /**
     * Speed is assigned before pitch, each through its abstract setter; subclasses may override
     * this to apply both at once.
     */
    open fun setSpeedAndPitchParams(speedParam: Float, pitchParam: Float) {
        this.speedParam = speedParam
        this.pitchParam = pitchParam
    }

    abstract suspend fun play(
        mediaDescriptionToPlay: MediaDescriptionCompat,
        startPosition: Long,
    )

    abstract suspend fun play()
    abstract suspend fun seekTo(position: Long)
    abstract suspend fun pause()
    abstract suspend fun stop(releasePlayerResources: Boolean, keepPosition: Boolean)

    abstract fun updateAdUserConsent(consentValue: String)
    abstract fun updateAdDeviceId(deviceId: String)

    open fun removeListener() {
        playerListener = null
    }

    protected fun setDestroying(destroying: Boolean) {
        isDestroying = destroying
    }

    fun setListener(listener: PlayerListener) {
        playerListener = listener
    }

    fun updateMediaType(mediaType: Int) {
        this.mediaType = mediaType
    }

    fun setDestroying() {
        logger.d(TAG, "setDestroying")
        setDestroying(true)
    }

    fun setStateAsConnecting() {
        logger.d(TAG, "setStateAsConnecting")
        state = PlaybackStateCompat.STATE_CONNECTING
    }

    companion object {
        private val TAG = LogHelper.makeLogTag(Player::class.java)
    }
}
