package com.talviren.player

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.talviren.player.cast.CastService
import com.talviren.player.configuration.ServiceConfiguration
import com.talviren.player.coroutine.PlayerCoroutineDispatcherProvider
import com.talviren.player.coroutine.PlayerCoroutineScope
import com.talviren.player.di.CastProvider
import com.talviren.player.logger.LogHelper
import com.talviren.player.logger.Logger
import com.talviren.player.playback.PlayerManager
import com.talviren.player.playback.PlayerManagerListener
import com.talviren.player.playback.data.RecentMediaBrowserIdRepository
import com.talviren.player.playback.device.Player
import com.talviren.player.playback.device.cast.CastPlayer
import com.talviren.player.playback.device.exoplayer.RfExoPlayer
import com.talviren.player.playback.getWithImmutableFlag
import com.talviren.player.playback.model.configuration.PlayerConfiguration
import com.talviren.player.provider.MediaProvider
import com.talviren.player.provider.search.PlayParams
import com.talviren.player.utils.CarHelper
import com.talviren.player.utils.NetworkMonitor
import com.talviren.player.utils.PackageValidator
import com.talviren.player.utils.ResourceHelper
import com.talviren.player.utils.TLSSocketFactory
import com.talviren.player.utils.TvHelper
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.runBlocking

/**
 * The service to retrieve media item data and to manage the playback.
 */
abstract class PlayerService : MediaBrowserServiceCompat() {

    private val coroutineScope = PlayerCoroutineScope(
        PlayerCoroutineDispatcherProvider.INSTANCE.unconfined,
        PlayerCoroutineDispatcherProvider.INSTANCE.main,
        PlayerCoroutineDispatcherProvider.INSTANCE.io
    )

    // Configuration
    internal lateinit var configuration: ServiceConfiguration
    internal lateinit var logger: Logger

    /**
     * Correspond to the raw intent used to start [PlayerService] - can be null
     */
    abstract fun getStartServiceIntent(): Intent?

    /**
     * Build an intent that will allow the Notification to start your [Activity].
     * For example when Chromecast is playing or when user clicked on the controller cover on TV.
     */
    abstract fun getSessionActivityPendingIntent(): PendingIntent

    /**
     * Build an intent that will allow the Notification to start your [Activity], catch it and play
     * a specific content (like a specific show, live, ...).
     * @param mediaId The specific value of the playing content which will allow you from your activity to retrieve it.
     * For a live radio it could be the liveId or the primary call letters.
     * For a podcast it could be the showId.
     * For a content it could be the contentId.
     */
    abstract fun getNotificationPendingIntent(mediaId: String): PendingIntent

    /**
     * The default override swaps the art URI for the bundled default drawable and clears the album
     * art bitmap. All other metadata keys are kept.
     */
    internal open fun onAutomotiveMetadataOverride(metadata: MediaMetadataCompat): MediaMetadataCompat {
        return MediaMetadataCompat.Builder(metadata)
            .putString(
                MediaMetadataCompat.METADATA_KEY_ART_URI, ResourceHelper
                    .getResourceUri(resources, R.drawable.ic_rfplayer_album_art_default).toString()
            )
            .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, null)
            .build()
    }

    /** As a browsable service, we must intercept onCreate()
     *
     * The onCreate() must be overwritten in child class.
     * It must call `super.onCreate(configuration: ServiceConfiguration, mediaProvider: MediaProvider?)`
     *
     * Ex:
     * ```
     * override fun onCreate() {
     *     super.onCreate(MyConfiguration, MyMediaProvider)
     * }
     * ```
     *
     * You must provide your configuration.
     */
    override fun onCreate() {
        // Subclasses must override onCreate() and call onCreate(configuration, mediaProvider)
        // instead. Without it the lateinit logger, configuration and delayedStopHandler are never
        // set, and every later callback would fail on first access.
        throw RuntimeException("PlayerService onCreate() should be overridden and call super.onCreate(ServiceConfiguration configuration, MediaProvider provider)")
    }

    /**
     * Order matters here. The logger comes first because configureSSL and the handlers log.
     * mediaSession must exist before the reservation slots are published. The cast setup reads
     * this.configuration.
     */
    protected fun onCreate(configuration: ServiceConfiguration, mediaProvider: MediaProvider?) {
        super.onCreate()
        logger = Logger(
            configuration.debugLoggerEnabled,
            configuration.debugLoggerSaveOnDiscEnabled
        )
        logger.d(TAG, "onCreate")
        delayedStopHandler = PlayerDelayedStopHandler(this, logger)
        recentMediaBrowserIdRepository = RecentMediaBrowserIdRepository(this, logger)
        // The error is logged and then rethrown, so a failing coroutine still crashes the process
        // rather than being swallowed.
        coroutineScope.onCoroutineException = { exception: Throwable ->
            logger.e(
                TAG,
                "Coroutine error handled $exception"
            )
            throw exception
        }

        configureSSL(configuration.tlsEnable)
        this.configuration = configuration
        this.mediaProvider = mediaProvider
        mediaProvider?.logger = logger
        localPlayer = RfExoPlayer.getInstance(
            this,
            coroutineScope,
            configuration,
            logger
        )

        mediaProvider?.addListener { mediaIdUpdated: Boolean, _ ->
            if (mediaIdUpdated) {
                notifyChildrenChanged()
            }
        }

        packageValidator =
            PackageValidator(applicationContext, logger, R.xml.allowed_media_browser_callers)

        // Start a new MediaSession
        val intent = Intent(Intent.ACTION_MEDIA_BUTTON)
        // The request code is 0 with FLAG_UPDATE_CURRENT, so repeated creation reuses the same
        // PendingIntent. getWithImmutableFlag adds the immutability flag.
        val pendingIntent = PendingIntent.getBroadcast(
            applicationContext,
            0, intent, PendingIntent.FLAG_UPDATE_CURRENT.getWithImmutableFlag()
        )
        val session = MediaSessionCompat(applicationContext, TAG, null, pendingIntent)
        mediaSession = session
        // Browser clients connect through this token, so it is set during onCreate before any
        // onGetRoot.
        sessionToken = session.sessionToken
        mediaSession?.setSessionActivity(getSessionActivityPendingIntent())
        configureAndroidAutoReservationSlots()

        NetworkMonitor.initNetworkMonitor(this)
        playerServiceManager = PlayerServiceManager(configuration, this, logger)

        // Here we handle googlecast and exoplayer
        startCastSession { connected: Boolean ->
            val playerConfiguration =
                PlayerConfiguration.build(resources, configuration)
            // playerManager exists only once this callback has run, so every other use goes
            // through ?. and may do nothing before then. A null mediaProvider throws here.
            playerManager = PlayerManager(
                applicationContext,
                coroutineScope,
                playerConfiguration,
                logger,
                mediaProvider!!,
                playbackManagerPlayerManagerListener,
                (if (connected) castPlayback else localPlayer)!!,
            )
        }
        mediaRouter = MediaRouter.getInstance(applicationContext)
    }

    /**
     * This reads this.configuration, so it must run after the assignment in onCreate. It also
     * needs mediaSession to exist. sessionExtras is pushed to the session even when car slots are
     * disabled.
     */
    private fun configureAndroidAutoReservationSlots() {
        if (configuration.carAppAutoEnable) {
            CarHelper.setSlotReservationFlags(
                sessionExtras, CarHelper.AutoSlotReservationSetting()
            )
        }
        mediaSession?.setExtras(sessionExtras)
    }

    /**
     * When enabled, this replaces the process-wide default socket factory for every
     * HttpsURLConnection. A failure is only logged, and the platform default stays in place.
     */
    private fun configureSSL(tlsEnabled: Boolean) {
        if (!tlsEnabled) {
            return
        }

        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(TLSSocketFactory())
        } catch (e: Exception) {
            logger.w(TAG, e, "Failed to configure SSL: ")
        }
    }

    override fun onDestroy() {
        logger.d(TAG, "onDestroy")
        // Release runs in a main-thread coroutine. coroutineScope.release() comes last so the
        // launched block itself is not cut short.
        coroutineScope.launchOnMain {
            // Service is being killed, so make sure we release our resources
            stop()
            playerServiceManager?.onServiceDestroyed()
            playerManager?.onServiceDestroyed()

            castService?.releaseCastSessionListeners()
            delayedStopHandler.cancel()
            mediaSession?.release()
            NetworkMonitor.releaseNetworkMonitor()
            mediaProvider?.release()
            coroutineScope.release()
        }
    }

    internal fun stop() {
        playerServiceManager?.onServiceStopped()
        // true also removes the foreground notification before the service asks to stop.
        stopForeground(true)
        stopSelf()
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        logger.d(
            TAG,
            "OnGetRoot received parameters -> clientPackageName : $clientPackageName / clientUid : $clientUid / rootHints : $rootHints"
        )
        playerManager?.initPlaybackActionProvider(clientPackageName)
        // The check only applies when a validator exists; null validator results skip it.
        // Returning null from onGetRoot refuses the browse connection.
        if (packageValidator?.isKnownCaller(
                clientPackageName,
                clientUid
            ) == false
        ) {
            logger.i(
                TAG,
                "OnGetRoot - Browsing NOT ALLOWED for unknown caller. Returning empty browser root so all apps can use MediaController." + clientPackageName
            )
            return null
        }

        // Run on Android Automotive (Android Auto OS)
        if (configuration.carAutomotiveEnable) {
            // The automotive flag is set on each accepted onGetRoot and never removed.
            sessionExtras.putBoolean(SESSION_EXTRA_RUN_ON_AUTOMOTIVE, true)
            mediaSession?.setExtras(sessionExtras)

            val extras = Bundle()
            // Hint to client to use a grid-based browsing UI
            extras.putBoolean("android.media.browse.CONTENT_STYLE_SUPPORTED", true)
            // Voice search is not supported here
            extras.putBoolean("android.media.browse.SEARCH_SUPPORTED", false)
            // The integer passed to getRootId selects which root the provider returns. Each caller
            // type uses a different value.
            return BrowserRoot(mediaProvider!!.getRootId(4), extras)
        }

        // Allow Android Auto
        if (CarHelper.isValidCarAppAutoPackage(clientPackageName)) {
            return if (configuration.carAppAutoEnable) {
                val extras = Bundle()
                extras.putBoolean("android.media.browse.CONTENT_STYLE_SUPPORTED", true)
                extras.putBoolean("android.media.browse.SEARCH_SUPPORTED", true)
                BrowserRoot(
                    mediaProvider!!.getRootId(3),
                    extras
                )
            } else {
                // Android Auto with a restricted access
                BrowserRoot(
                    mediaProvider!!.getRootId(5),
                    null
                )
            }
        }

        // Recent request: return the last browsed media id
        if (rootHints?.getBoolean(BrowserRoot.EXTRA_RECENT) == true) {
            logger.d(TAG, "onGetRoot - RecentMediaBrowser EXTRA_RECENT PRESENT")
            // This blocks the thread that called onGetRoot until the repository answers.
            val recentMediaBrowserId = runBlocking {
                recentMediaBrowserIdRepository.getRecentMediaBrowserId()
            }
            logger.d(
                TAG,
                "onGetRoot - cancel or finished - recentMediaBrowserId : $recentMediaBrowserId"
            )
            // When no recent id is stored, the code falls through to the default root below.
            if (recentMediaBrowserId != null) {
                // Update the mediaId to load
                playerManager?.setCurrentMediaBrowserId(recentMediaBrowserId)
                logger.d(
                    TAG,
                    "onGetRoot - return : $recentMediaBrowserId"
                )
                // Build the MediaItem to load
                return BrowserRoot(
                    recentMediaBrowserId,
                    Bundle().apply {
                        putBoolean(BrowserRoot.EXTRA_RECENT, true)
                    }
                )
            }
        }

        // Catch all other callers
        val rootId = mediaProvider?.getRootId(2)
        // With no mediaProvider the result is null, which refuses the connection.
        return rootId?.let { BrowserRoot(it, null) }
    }

    override fun onLoadChildren(parentId: String, result: Result<List<MediaItem>>) {
        logger.d(TAG, "OnLoadChildren: parentId=", parentId)

        // An empty parentId is not stored, so notifyChildrenChanged keeps targeting the last
        // non-empty parent.
        if (parentId.isNotEmpty()) {
            currentParentMediaId = parentId
        }

        // Load the children on the IO dispatcher
        result.detach()

        // The calling thread waits while the provider loads on IO. A missing provider sends a null
        // list.
        val mediaItems: List<MediaItem>? = runBlocking(PlayerCoroutineDispatcherProvider.INSTANCE.io) {
            mediaProvider?.onLoadChildren(parentId, null)
        }

        result.sendResult(mediaItems)
    }

    override fun onSearch(
        query: String,
        extras: Bundle?,
        result: Result<List<MediaItem>>
    ) {
        logger.d(TAG, "onSearch: query=$query, extras=$extras")

        result.detach()

        val params = PlayParams.FromSearch(query, extras)

        val mediaItems: List<MediaItem>? = runBlocking(PlayerCoroutineDispatcherProvider.INSTANCE.io) {
            // Search reuses onLoadChildren with no parent id. The query and extras travel in
            // PlayParams instead.
            mediaProvider?.onLoadChildren(null, params)
        }

        result.sendResult(mediaItems)
    }

    override fun onStartCommand(startIntent: Intent?, flags: Int, startId: Int): Int {
        logger.d(
            TAG,
            "onStartCommand - startIntent: $startIntent - flags: $flags"
        )

        startIntent?.let {
            // Media button intents are dispatched to the session callback.
            MediaButtonReceiver.handleIntent(mediaSession, it)
        }

        // Every start command schedules a delayed stop, including those without an intent.
        delayedStopHandler.stopAfterDelay()

        // The service is not recreated by the system after being killed
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        logger.d(TAG, "onTaskRemoved")

        // The application has been removed from the task:
        // just stop the player like if the user pressed on Stop
        var stopped = false
        // Only the local player is checked. Stop goes through the session's transport controls, so
        // it follows the same path as a user pressing Stop.
        if (configuration.interruptPlayerWhenAppIsRemovedFromTaskEnable) {
            if (localPlayer?.isConnected == true || localPlayer?.isPlaying == true) {
                mediaSession?.controller?.transportControls?.let {
                    it.stop()
                    stopped = true
                }
            }
        }
        // isStopSelfAsked is set only when a stop was actually dispatched.
        if (stopped) {
            isStopSelfAsked = true
        }

        super.onTaskRemoved(rootIntent)
    }

    companion object {
        internal val TAG = LogHelper.makeLogTag(PlayerService::class.java)
        const val SESSION_EXTRA_CAST_ENABLE = "com.talviren.player.CAST_ENABLE"
        const val SESSION_EXTRA_CAST_CONNECTED_DEVICE_NAME =
            "com.talviren.player.CAST_CONNECTED_NAME"

        // Running on Android Auto OS
        const val SESSION_EXTRA_RUN_ON_AUTOMOTIVE =
            "com.talviren.player.RUN_ON_AUTOMOTIVE"
    }

    private var castService: CastService? = null
    internal var localPlayer: Player? = null
    internal var castPlayback: CastPlayer? = null

    // Last non empty parent id requested in onLoadChildren
    private var currentParentMediaId: String? = null
    internal var mediaProvider: MediaProvider? = null

    // MediaSession
    internal var mediaSession: MediaSessionCompat? = null
        private set

    // Extras describing the session state requested by the Service (not Player):
    // - RUN_ON_AUTOMOTIVE - true if Automotive
    // - CAST_ENABLE - true once a cast service is available
    // - CAST_CONNECTED_NAME - if not null then cast session is started and holds the device name
    internal val sessionExtras = Bundle()
    private var mediaRouter: MediaRouter? = null

    internal var isStopSelfAsked = false // Mark the fact that PlayerService stops itself

    internal lateinit var recentMediaBrowserIdRepository: RecentMediaBrowserIdRepository
    private var packageValidator: PackageValidator? = null
    internal var playerManager: PlayerManager? = null
    private val playbackManagerPlayerManagerListener: PlayerManagerListener =
        PlaybackManagerListener(this)

    internal var playerServiceManager: PlayerServiceManager? = null
    internal lateinit var delayedStopHandler: PlayerDelayedStopHandler

    internal fun configureAutomotiveReservationSlots(autoSlotReservationSetting: CarHelper.AutoSlotReservationSetting) {
        CarHelper.setSlotReservationFlags(
            sessionExtras,
            autoSlotReservationSetting
        )
        mediaSession?.setExtras(sessionExtras)
    }

    private fun notifyChildrenChanged() {
        // When no parent has been browsed yet, the root variant 0 is refreshed instead.
        if (TextUtils.isEmpty(currentParentMediaId)) {
            mediaProvider?.getRootId(0)?.let {
                notifyChildrenChanged(
                    it
                )
            }
        } else {
            currentParentMediaId?.let { notifyChildrenChanged(it) }
        }
    }

    private fun initCastSession(castService: CastService?) {
        this.castService = castService
        if (castService == null) {
            return
        }
        // friendlyName may be null, in which case the key is stored with a null value.
        castService.configureCastSession = { castSession: CastSession ->
            // Cast session started successfully
            sessionExtras.putString(
                SESSION_EXTRA_CAST_CONNECTED_DEVICE_NAME,
                castSession.castDevice?.friendlyName
            )
            mediaSession?.setExtras(sessionExtras)

            // Notify the CastPlayer
            castPlayback?.registerToCast()
            mediaRouter?.setMediaSessionCompat(mediaSession)
            // PlayerManager is notified on the main dispatcher whatever thread the cast callback
            // arrives on.
            coroutineScope.launchOnMain {
                switchToCastPlayback()
            }
        }
        // The state value is only logged. The extras are republished unchanged.
        castService.onCastStateChanged = { state: Int ->
            logger.d(
                TAG,
                "CastStateListener.onCastStateChanged: $state"
            )
            mediaSession?.setExtras(sessionExtras)
        }
        // The stream position is captured while the session is still ending, before onSessionEnded
        // clears the cast state.
        castService.onSessionEnding = {
            castPlayback?.updateLastKnownStreamPosition()
        }
        castService.onSessionEnded = {
            // The absence of this key is what tells clients that no cast session is active.
            sessionExtras.remove(SESSION_EXTRA_CAST_CONNECTED_DEVICE_NAME)
            mediaSession?.setExtras(sessionExtras)
            mediaRouter?.setMediaSessionCompat(null)
            coroutineScope.launchOnMain {
                switchToLocalPlayback()
            }
        }

        // Reached only when a cast service is provided
        sessionExtras.putBoolean(SESSION_EXTRA_CAST_ENABLE, true)
        mediaSession?.setExtras(sessionExtras)
        castService.startCastSession()

        // castPlayback is created only after startCastSession has been called, but before
        // onCastServiceReady reports the connection state.
        castPlayback = CastPlayer(coroutineScope, castService, logger)
    }

    private fun startCastSession(onCastServiceReady: (Boolean) -> Unit) {
        // Cast requires Google Play Services and is not used in TV UI mode
        if (configuration.castEnable && !TvHelper.isTvUiMode(this) && GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(
                    applicationContext
                ) == ConnectionResult.SUCCESS
        ) {
            CastProvider.provideCastService(
                logger,
                applicationContext,
                { castService: CastService ->
                    this.initCastSession(castService)
                    // This reports the connection state at the moment the service became ready. A
                    // session that starts later goes through setConfigureCastSession instead.
                    onCastServiceReady(castService.isConnected())
                },
                {
                    logger.e(TAG, "Cannot start cast session")
                    // On failure playback falls back to the local player, so PlayerManager is
                    // still built.
                    onCastServiceReady(false)
                },
            )
        } else {
            // Cast features disabled
            onCastServiceReady(false)
        }
    }

    /**
     * Starts the service in the foreground with [getStartServiceIntent].
     */
    internal fun keepServiceRunning() {
        // When the intent is null, only a warning is logged and the service is not promoted to the
        // foreground.
        getStartServiceIntent()?.let { intent: Intent ->
            ContextCompat.startForegroundService(applicationContext, intent)
        } ?: logger.w(TAG, "startServiceIntent is null")
    }
}
