/*
 * Plays media locally on a lazily created ExoPlayer and reports its state to playerListener as
 * PlaybackStateCompat codes. play(description, start) records the item and media type, takes audio
 * focus and the becoming-noisy receiver, optionally puts a pre-roll ad in front of the content,
 * and prepares. The ExoPlayer listener then maps buffering, ready and ended into state changes on
 * the main scope. Position lives in mediaTimeManager and is refreshed from ExoPlayer only while no
 * ad plays. Errors go to RfExoPlayerErrorHandler, which picks a retry callback or raises the
 * error. stop with releasePlayerResources frees the ExoPlayer so the next play builds a new one.
 */
package com.talviren.player.playback.device.exoplayer

import android.content.Context
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player as ExoPlayerApi
import com.google.android.exoplayer2.util.Util
import com.talviren.player.configuration.ServiceConfiguration
import com.talviren.player.coroutine.PlayerCoroutineScope
import com.talviren.player.logger.LogHelper
import com.talviren.player.logger.Logger
import com.talviren.player.playback.PlayerErrorType
import com.talviren.player.playback.ad.AdPlayerCallback
import com.talviren.player.playback.ad.AdUriBuilder
import com.talviren.player.playback.ad.DefaultLocalAdsLoader
import com.talviren.player.playback.ad.LocalAdsLoader
import com.talviren.player.playback.asExoPlayerStateLabel
import com.talviren.player.playback.device.Player
import com.talviren.player.playback.isAod
import com.talviren.player.playback.isLive
import com.talviren.player.system.audiofocus.AudioFocusManager
import com.talviren.player.system.audionoisy.AudioNoisyManager
import com.talviren.player.utils.UserAgentUtils
import com.talviren.player.utils.adStationId
import com.talviren.player.utils.adMediaType
import com.talviren.player.utils.buildUri
import com.talviren.player.utils.mediaType

/**
 * Local media player backed by ExoPlayer: audio focus, becoming-noisy, pre-roll ads and retries on
 * playback errors.
 */
internal class RfExoPlayer private constructor(
    private val context: Context,
    private val coroutineScope: PlayerCoroutineScope,
    private val configuration: ServiceConfiguration,
    internal val logger: Logger,
) : Player(logger) {

    /**
     * Null until the first play builds it, and null again after a releasing stop; every use is
     * null-safe, so calls before play do nothing to the player.
     */
    internal var exoPlayer: ExoPlayer? = null
    /**
     * Set in onPlayerError before the handler runs, so the position from just before the failure
     * is kept.
     */
    internal var errorCurrentPositionInMillis: Long = 0L

    private val userAgent = UserAgentUtils.getUserAgent(context, configuration.userAgentAppName)
    /**
     * Carries the configured connect and read timeouts; create() is called once for content
     * sources and once for the ads loader.
     */
    private val dataSourceFactory = DefaultLocalDataSourceFactory(
        context,
        userAgent,
        configuration.playerConnectTimeout,
        configuration.playerReadTimeout,
    )
    private val mediaSourceFactory = DefaultLocalMediaSourceFactory(dataSourceFactory.create())
    private val adsLoader: LocalAdsLoader = DefaultLocalAdsLoader(context, logger, dataSourceFactory.create())
    /**
     * Built only when both an ad base URL and an API key are configured. While it is null, play
     * never loads an ad, and consent and device id updates do nothing.
     */
    private val adUriBuilder: AdUriBuilder? = configuration.adBaseUrl?.let { baseUrl ->
        configuration.getAdApiKey()?.let { apiKey ->
            AdUriBuilder(userAgent, baseUrl, apiKey, configuration.adDeviceId, configuration.adUserConsent)
        }
    }
    private val audioFocusManager = AudioFocusManager(
        logger,
        context,
        AudioFocusGainedAction(this),
        AudioFocusLostCallback(this),
    )
    private val audioNoisyManager = AudioNoisyManager(context, AudioBecomeNoisyAction(this))

    /** Set when a transient focus loss paused the playback, so it resumes on focus gain. */
    private var playOnFocusGain = false
    /**
     * Refreshed from ExoPlayer's isPlayingAd on each ad status change, and cleared by stopAd.
     */
    private var adPlaying = false
    /**
     * String form of the last played URI; onPlayerError parses it again to tell HLS streams apart.
     */
    private var currentUri: String? = null

    /**
     * Changed through changeStateAndNotify, except on a raised error. There STATE_ERROR is set
     * directly and reported through notifyPlayerError instead of updatePlaybackState.
     */
    override var state: Int = PlaybackStateCompat.STATE_NONE
    /**
     * Speed or pitch applies to a running player at once; values set before the player exists
     * reach it through the factory in createExoPlayerIfNeeded.
     */
    override var speedParam: Float = 1.0f
        set(value) {
            field = value
            applyPlaybackParameters()
        }
    override var pitchParam: Float = 1.0f
        set(value) {
            field = value
            applyPlaybackParameters()
        }
    /**
     * Like speed and pitch: a no-op while exoPlayer is null, and passed to the factory on
     * creation.
     */
    override var skipSilenceParam: Boolean = false
        set(value) {
            field = value
            exoPlayer?.skipSilenceEnabled = value
        }

    override val isConnected: Boolean
        get() = true

    /**
     * Also true while playOnFocusGain is set, after a focus loss paused playback that may resume,
     * so that pause still counts as playing.
     */
    override val isPlaying: Boolean
        get() = playOnFocusGain || exoPlayer?.playWhenReady == true

    override val isPlayingAdvertisement: Boolean
        get() = adPlaying || exoPlayer?.isPlayingAd == true

    /**
     * During an ad, ExoPlayer's currentPosition belongs to the ad. The stored content position is
     * therefore updated only from content and returned unchanged while an ad plays.
     */
    override val currentStreamPositionInMillis: Long
        get() {
            exoPlayer?.let { if (!it.isPlayingAd) mediaTimeManager.setPlaybackPosition(it.currentPosition) }
            return mediaTimeManager.getPlaybackPosition()
        }

    override val bufferedStreamPositionInMillis: Long
        get() = exoPlayer?.bufferedPosition ?: currentStreamPositionInMillis

    /**
     * C.TIME_UNSET, reported while the duration is unknown, and a missing player both give -1.
     */
    override val streamDurationInMillis: Long
        get() = exoPlayer?.duration?.takeIf { it != C.TIME_UNSET } ?: -1L

    private val playerEventListener = object : ExoPlayerApi.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            logger.d(TAG, "onPlaybackStateChanged - ${playbackState.asExoPlayerStateLabel()}")
            // Work is posted to the main scope; onPlayWhenReadyChanged instead changes state
            // without launching.
            coroutineScope.launchOnMain {
                when (playbackState) {
                    ExoPlayerApi.STATE_BUFFERING -> changeStateAndNotify(PlaybackStateCompat.STATE_BUFFERING)
                    ExoPlayerApi.STATE_READY -> {
                        // Each time playback gets ready, RfExoPlayerErrorHandler's retry data is
                        // reset.
                        RfExoPlayerErrorHandler.resetRetryData()
                        changeStateAndNotify(
                            if (exoPlayer?.playWhenReady == true) PlaybackStateCompat.STATE_PLAYING
                            else PlaybackStateCompat.STATE_PAUSED
                        )
                    }
                    ExoPlayerApi.STATE_ENDED -> {
                        // The position is pinned to the duration at the end; with an unknown
                        // duration this stores -1.
                        mediaTimeManager.setPlaybackPosition(streamDurationInMillis)
                        changeStateAndNotify(PlaybackStateCompat.STATE_STOPPED)
                        notifyPlaybackCompletion(this@RfExoPlayer)
                    }
                    else -> Unit
                }
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // Applied only while READY. During buffering the BUFFERING state stays, and the READY
            // branch above picks PLAYING or PAUSED itself.
            if (exoPlayer?.playbackState == ExoPlayerApi.STATE_READY) {
                changeStateAndNotify(
                    if (playWhenReady) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
                )
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            logger.w(TAG, "onPlayerError - error: $error")
            // Captured while the player still reports the failed position; during an ad this is
            // the stored content position.
            errorCurrentPositionInMillis = currentStreamPositionInMillis
            val uri = currentUri
            // isHls is false when no URI has been played yet; otherwise ExoPlayer infers the type
            // from the URI, so a path ending in .m3u8 counts as HLS. HLS and Icecast retries share
            // retryOrResume, and a behind-live-window error seeks to the default position. An AOD
            // retry seeks to the current position. onRaiseError passes the exception on only when
            // it is an RfExoPlayerException, otherwise null.
            RfExoPlayerErrorHandler.handle(
                mediaUri = uri,
                mediaType = mediaType,
                error = error,
                isHls = uri != null && Util.inferContentType(android.net.Uri.parse(uri)) == C.CONTENT_TYPE_HLS,
                coroutineScope = coroutineScope,
                onRetryHls = { retryOrResume(this@RfExoPlayer, error) },
                onBehindLiveWindow = { seekToDefaultAndPrepare(this@RfExoPlayer) },
                onRetryAod = { seekToCurrentPosition(this@RfExoPlayer) },
                onRetryIceCast = { retryOrResume(this@RfExoPlayer, error) },
                onRaiseError = { type, exception ->
                    state = PlaybackStateCompat.STATE_ERROR
                    notifyPlayerError(this@RfExoPlayer, type, exception as? RfExoPlayerException)
                },
            )
        }
    }

    init {
        // The ads loader reads speed and pitch through this callback and keeps adPlaying in step
        // with ExoPlayer. Its own speed and pitch changes go through setSpeedAndPitchParams.
        adsLoader.setAdPlayerCallback(object : AdPlayerCallback {
            override fun getCurrentSpeed(): Float = speedParam
            override fun getCurrentPitch(): Float = pitchParam
            override fun onAdStatusChanged(adMediaInfo: com.google.ads.interactivemedia.v3.api.player.AdMediaInfo) {
                adPlaying = exoPlayer?.isPlayingAd == true
            }
            override fun onSpeedAndPitchParamChanged(newSpeed: Float, newPitch: Float) {
                setSpeedAndPitchParams(newSpeed, newPitch)
            }
        })
    }

    private fun changeStateAndNotify(newState: Int) {
        // Duplicate states are dropped: the BUFFERING that play reports and the one ExoPlayer
        // reports next give a single listener update.
        if (newState != state) {
            state = newState
            playerListener?.updatePlaybackState(state)
        }
    }

    /**
     * A zero or negative speed or pitch leaves the player's previous parameters in place.
     */
    private fun applyPlaybackParameters() {
        // PlaybackParameters requires both values to be greater than zero.
        if (speedParam > 0f && pitchParam > 0f) {
            exoPlayer?.playbackParameters = PlaybackParameters(speedParam, pitchParam)
        }
    }

    /**
     * Returns the existing player when there is one. A new player gets the event listener through
     * the factory and is handed to the ads loader, so ads play on the same instance.
     */
    private fun createExoPlayerIfNeeded(): ExoPlayer =
        exoPlayer ?: LocalExoPlayerFactoryImpl
            .create(context, skipSilenceParam, speedParam, pitchParam, playerEventListener)
            .also {
                exoPlayer = it
                adsLoader.setPlayer(it)
            }

    /**
     * After the base class takes the new values, the player parameters are applied again.
     */
    override fun setSpeedAndPitchParams(speedParam: Float, pitchParam: Float) {
        super.setSpeedAndPitchParams(speedParam, pitchParam)
        applyPlaybackParameters()
    }

    override suspend fun play(mediaDescriptionToPlay: MediaDescriptionCompat, startPosition: Long) {
        if (isDestroying) return
        logger.d(TAG, "play - media=$mediaDescriptionToPlay - startPosition=$startPosition")
        currentMediaDescription = mediaDescriptionToPlay
        currentMediaBrowserId = mediaDescriptionToPlay.mediaId
        // Must come before the ad decision below, which reads mediaType.
        updateMediaType(mediaDescriptionToPlay.mediaType)
        // Focus and the noisy receiver are taken before any loading, including an ad load that may
        // time out.
        audioFocusManager.requestAudioFocus()
        audioNoisyManager.registerAudioNoisyReceiver()

        val uri = mediaDescriptionToPlay.buildUri()
        currentUri = uri.toString()
        val player = createExoPlayerIfNeeded()
        var mediaSource = mediaSourceFactory.create(uri)
        // Ads apply only to live or AOD types. 17 passes isLive and 258 passes isAod through bit
        // 0x100, while 0 passes neither and plays without an ad.
        val adUri = adUriBuilder?.takeIf { mediaType.isLive() || mediaType.isAod() }
            ?.createUri(mediaDescriptionToPlay.adMediaType, mediaDescriptionToPlay.adStationId)
        if (adUri != null) {
            // Suspends until the ad source is ready; on timeout the ad is skipped and the content
            // is played without it.
            mediaSource = adsLoader.loadAd(mediaSource, adUri) {
                logger.w(TAG, "Ad loading timed out, playing without ad")
                adsLoader.skipAd()
            }
        }
        // A negative start such as -1 is stored as 0, while the player starts at its default
        // position.
        mediaTimeManager.setPlaybackPosition(startPosition.coerceAtLeast(0L))
        // A negative start position plays from the default position (the live edge for a live stream).
        if (startPosition < 0L) player.setMediaSource(mediaSource) else player.setMediaSource(mediaSource, startPosition)
        // BUFFERING is reported before prepare, so clients see loading at once.
        changeStateAndNotify(PlaybackStateCompat.STATE_BUFFERING)
        // Set before preparing, so READY maps to PLAYING and playback starts as soon as it is
        // ready.
        player.playWhenReady = true
        prepareAndPlay(this)
    }

    override suspend fun play() {
        if (isDestroying) return
        logger.d(TAG, "play")
        val player = exoPlayer
        val media = currentMediaDescription
        // With no player, or one left IDLE by a stop or error, resuming reloads the item from the
        // stored position. Without a known item nothing happens.
        if (player == null || player.playbackState == ExoPlayerApi.STATE_IDLE) {
            if (media != null) play(media, mediaTimeManager.getPlaybackPosition())
            return
        }
        // Focus and the noisy receiver are taken again, since pause unregisters the receiver and
        // stop releases focus.
        audioFocusManager.requestAudioFocus()
        audioNoisyManager.registerAudioNoisyReceiver()
        player.play()
    }

    override suspend fun seekTo(position: Long) {
        if (isDestroying) return
        logger.d(TAG, "seekTo($position)")
        // Stored first, so the reported position is right even with no player or while the seek
        // runs.
        mediaTimeManager.setPlaybackPosition(position)
        exoPlayer?.seekTo(position)
    }

    override suspend fun pause() {
        logger.d(TAG, "pause")
        // A user pause clears playOnFocusGain, so regaining focus does not restart playback.
        playOnFocusGain = false
        exoPlayer?.pause()
        // Position is saved after pausing; audio focus is kept and only the noisy receiver is
        // dropped.
        updateLastKnownStreamPosition()
        changeStateAndNotify(PlaybackStateCompat.STATE_PAUSED)
        audioNoisyManager.unregisterAudioNoisyReceiver()
    }

    override suspend fun stop(releasePlayerResources: Boolean, keepPosition: Boolean) {
        logger.d(TAG, "stop - releasePlayerResources: $releasePlayerResources - keepPosition: $keepPosition")
        playOnFocusGain = false
        // Saved before stopping, so with keepPosition a later play() resumes there; without it the
        // position becomes 0.
        updateLastKnownStreamPosition()
        audioFocusManager.releaseAudioFocus()
        audioNoisyManager.unregisterAudioNoisyReceiver()
        exoPlayer?.let {
            it.stop()
            // Releasing detaches the ads loader and the listener first. exoPlayer then becomes
            // null, so the next play builds a new player.
            if (releasePlayerResources) {
                adsLoader.setPlayer(null)
                it.removeListener(playerEventListener)
                it.release()
                exoPlayer = null
            }
        }
        if (!keepPosition) mediaTimeManager.setPlaybackPosition(0L)
        changeStateAndNotify(PlaybackStateCompat.STATE_STOPPED)
    }

    override fun updateLastKnownStreamPosition() {
        // Skipped during an ad, so the ad's position never overwrites the content position.
        exoPlayer?.takeUnless { it.isPlayingAd }?.let { mediaTimeManager.setPlaybackPosition(it.currentPosition) }
    }

    override fun stopAd() {
        adsLoader.skipAd()
        adPlaying = false
    }

    /**
     * Both ad updates are no-ops when ads are not configured.
     */
    override fun updateAdUserConsent(consentValue: String) {
        adUriBuilder?.updateUserConsent(consentValue)
    }

    override fun updateAdDeviceId(deviceId: String) {
        adUriBuilder?.updateAdDeviceId(deviceId)
    }

    internal fun onAudioFocusGained() {
        logger.d(TAG, "onAudioFocusGained")
        // Full volume is restored first, undoing any ducking.
        exoPlayer?.volume = 1f
        // Resumes only after a non-transient loss paused a playing player and the configuration
        // allows it. Live media goes to the listener instead of resuming ExoPlayer.
        if (playOnFocusGain && configuration.autoResumeWhenRegainAudioFocusEnable) {
            playOnFocusGain = false
            if (mediaType.isLive()) playerListener?.onAudioFocusGainedOnLive() else exoPlayer?.play()
        }
    }

    internal fun onAudioFocusLost(transient: Boolean) {
        logger.d(TAG, "onAudioFocusLost - canDuck: $transient")
        if (transient) {
            // Ducking: keep playing with a lower volume.
            exoPlayer?.volume = DUCK_VOLUME
            return
        }
        // Remembers whether playback was on. Pausing ExoPlayer directly keeps this flag, unlike
        // pause(), which clears it and unregisters the noisy receiver.
        playOnFocusGain = exoPlayer?.playWhenReady == true
        exoPlayer?.pause()
        playerListener?.onAudioFocusLost()
    }

    internal fun onAudioBecomeNoisy() {
        logger.d(TAG, "onAudioBecomeNoisy")
        coroutineScope.launchOnMain {
            playerListener?.onAudioBecomeNoisy(isDestroying)
        }
    }

    companion object {
        internal val TAG = LogHelper.makeLogTag(RfExoPlayer::class.java)
        private const val DUCK_VOLUME = 0.2f

        /**
         * Volatile for the double-checked locking below: the first read skips the lock, and the
         * second, under the lock, keeps two callers from both creating one. An instance that is
         * being destroyed is replaced by a new one built with the application context.
         */
        @Volatile
        private var instance: RfExoPlayer? = null

        /** One local player per process; later calls return the first one. */
        fun getInstance(
            context: Context,
            coroutineScope: PlayerCoroutineScope,
            configuration: ServiceConfiguration,
            logger: Logger,
        ): RfExoPlayer = instance?.takeUnless { it.isDestroying } ?: synchronized(this) {
            instance?.takeUnless { it.isDestroying } ?: RfExoPlayer(context.applicationContext, coroutineScope, configuration, logger).also { instance = it }
        }
    }
}
