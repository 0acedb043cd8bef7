/*
 * Connects the app's event bus to a media session controller obtained through PlayerConnector. Bus
 * events become transport-control calls. When no connected controller is available, the handler
 * reconnects and re-posts the same event once the connection succeeds. Controller callbacks go the
 * other way: playback state, session events and metadata become sticky bus events, and the current
 * playable item is tracked. For live items, a Handler-driven loop keeps refreshing the item's info
 * data. A nested loader prepares the most recent AOD item once both a recent media id and a
 * controller are known.
 */
package com.talviren.echoes.core.domain.player

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.analytic.event.TrackLaunchAppPrepareRecentAodEvent
import com.talviren.echoes.core.domain.analytic.event.TrackPlayerSkipToNextEvent
import com.talviren.echoes.core.domain.analytic.event.TrackPlayerSkipToPreviousEvent
import com.talviren.echoes.core.domain.aod.AodDomain
import com.talviren.echoes.core.domain.aod.model.getPercentProgress
import com.talviren.echoes.core.domain.deeplink.event.MediaPlayFromSearchDeepLinkEvent
import com.talviren.echoes.core.domain.exception.DomainException
import com.talviren.echoes.core.domain.infodata.InfoDataDomain
import com.talviren.echoes.core.domain.player.catalog.extra.PlayableItemExtras
import com.talviren.echoes.core.domain.player.catalog.extra.isAodExtras
import com.talviren.echoes.core.domain.player.catalog.extra.isLiveExtras
import com.talviren.echoes.core.domain.player.catalog.utils.MediaIdHelper
import com.talviren.echoes.core.domain.player.dto.PlayerMetadataDto
import com.talviren.echoes.core.domain.player.enums.AudioSessionType
import com.talviren.echoes.core.domain.player.event.AudioQualityContextUpdatedEvent
import com.talviren.echoes.core.domain.player.event.AudioSessionTypeChangedEvent
import com.talviren.echoes.core.domain.player.event.OnPlayerLiveBufferedEvent
import com.talviren.echoes.core.domain.player.event.OnPlayerLiveStartedEvent
import com.talviren.echoes.core.domain.player.event.OnPlayerLiveStoppedEvent
import com.talviren.echoes.core.domain.player.event.OnPlayerMetadataChangedEvent
import com.talviren.echoes.core.domain.player.event.PlayerInitializeEvent
import com.talviren.echoes.core.domain.player.event.PlayerLaunchDiffusionEvent
import com.talviren.echoes.core.domain.player.event.PlayerLaunchLiveEvent
import com.talviren.echoes.core.domain.player.event.PlayerMediaControllerOnReadyEvent
import com.talviren.echoes.core.domain.player.event.PlayerNotReadyEvent
import com.talviren.echoes.core.domain.player.event.PlayerPauseAodEvent
import com.talviren.echoes.core.domain.player.event.PlayerPlaybackStateChangedEvent
import com.talviren.echoes.core.domain.player.event.PlayerSeekToAodEvent
import com.talviren.echoes.core.domain.player.event.PlayerStopLiveEvent
import com.talviren.echoes.core.domain.player.playlist.Playlist
import com.talviren.echoes.core.domain.player.provider.EchoesMediaProvider
import com.talviren.echoes.core.domain.serverclock.ServerClockDomain
import com.talviren.echoes.core.domain.settings.event.SettingsStreamingAutoPlayActivationUpdatedEvent
import com.talviren.echoes.core.domain.userprofile.event.OnUserProfileBrandLocaleChangeEvent
import com.talviren.echoes.core.utils.Log
import com.talviren.player.PlayerConnector
import com.talviren.player.playback.Playback
import com.talviren.player.playback.PlaybackErrorType
import com.talviren.player.playback.model.Options
import com.talviren.player.provider.implementation.DefaultWithRecentsMediaProvider
import com.talviren.player.provider.implementation.model.PlayableItem
import com.talviren.player.utils.CarHelper
import com.talviren.player.utils.PlaybackStateUtils

import java.util.concurrent.atomic.AtomicBoolean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subscriber methods run on the main thread or on ASYNC bus threads and share the controller, the
 * current item and the audio session type as mutable fields.
 */
class PlayerDomain(
    private val context: Context,
    private val eventBus: EventBus,
    private val playerConnector: PlayerConnector,
    private val mediaProvider: EchoesMediaProvider,
    private val infoDataDomain: InfoDataDomain,
    private val aodDomain: AodDomain,
    private val serverClockDomain: ServerClockDomain
) {

    /* --------------------------------------------------------------------------------------------
     * Public / Internal Getters
     * -------------------------------------------------------------------------------------------- */
    @get:PlaybackStateCompat.State
    val playerState: Int
        get() = mediaController?.playbackState?.state ?: PlaybackStateCompat.STATE_NONE

    /**
     * Resolves only when the current item is live and its extras map to LiveExtras. It is null
     * before any metadata arrives and while AOD is playing. The playback-state callback and the
     * brand/locale handler both depend on it.
     */
    @get:Suppress("unused")
    val liveCurrentStation: RefStation?
        get() = currentPlayableItem?.let { playableItem ->
            playableItem.takeIf { it.isLive }?.extras?.let { extras ->
                extrasMapper.fromBundle(extras)?.takeIf { it is PlayableItemExtras.LiveExtras }?.run {
                    (this as PlayableItemExtras.LiveExtras).refStation
                }
            }
        }

    /* --------------------------------------------------------------------------------------------
     * Variables
     * -------------------------------------------------------------------------------------------- */
    private val autoRefreshInfoDataHandler = AutoRefreshInfoDataHandler()
    /**
     * Builds the payload of OnPlayerMetadataChangedEvent from a playable item and the server delta
     * read at callback time.
     */
    private val metadataMapper = PlayerMetadataDto.Mapper()
    /**
     * Turns a playable item's Bundle extras into typed PlayableItemExtras. The station getter, the
     * diffusion-id getter and the live info refresh all use it.
     */
    private val extrasMapper = PlayableItemExtras.Mapper()
    /**
     * With the companion flags (live false, aod true), only AOD recents can be prepared. The
     * loader registers itself on the bus in its own init.
     */
    private val recentAutoLoader = RecentAutoLoader(
        eventBus = eventBus,
        aodDomain = aodDomain,
        liveEnable = RECENT_AUTO_LOAD_ENABLE_LIVE,
        aodEnable = RECENT_AUTO_LOAD_ENABLE_AOD
    )

    /**
     * Starts as null, so the first audio session check always posts AudioSessionTypeChangedEvent.
     */
    private var audioSessionType: AudioSessionType? = null
    /**
     * Assigned only in onMetadataChanged, and only when the provider knows the metadata's media
     * id.
     */
    private var currentPlayableItem: PlayableItem? = null
    /**
     * Null until the first successful connect. Handlers that only steer playback do nothing while
     * it is null; launch handlers reconnect instead.
     */
    private var mediaController: MediaControllerCompat? = null
    /**
     * Assigned later in init, before anything can reach onConnectSucceed, which registers it on
     * each new controller.
     */
    private lateinit var controllerCallback: MediaControllerCompat.Callback

    /* --------------------------------------------------------------------------------------------
     * Initialization
     * -------------------------------------------------------------------------------------------- */
    init {

        // From here on, every @Subscribe method of this instance can receive bus events, including
        // the sticky AudioQualityContextUpdatedEvent.
        eventBus.register(this)

        // Only the first recent media id matters here. It goes to the recent loader, which needs
        // it together with a connected controller.
        mediaProvider.addCallback(object : DefaultWithRecentsMediaProvider.Callback {

            override fun onFirstRecentReady(mediaId: String) {
                // The loader stores the id and posts LoadRecentAodEvent so its handler re-checks
                // whether both inputs are present.
                recentAutoLoader.onFirstRecentReady(mediaId)
            }

            // Catalog readiness is ignored whether it succeeded or failed.
            override fun onMusicCatalogReady(success: Boolean) {
                // Nothing to do
            }
        })

        // The connector hands over the controller on connect; its callbacks are registered there.
        controllerCallback = object : MediaControllerCompat.Callback() {

            // Each non-null state is handled in order: a sticky PlayerPlaybackStateChangedEvent,
            // then a live-specific sticky event, then an audio session check. A null state is
            // dropped.
            @SuppressLint("SwitchIntDef")
            override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
                Log.v(LOG_TAG, "onPlaybackStateChanged: ${state?.state}")
                state?.let {
                    // Type, id, duration and position are all read from the state through
                    // PlaybackStateUtils, so every branch below reports the same values.
                    val mediaType = PlaybackStateUtils.getMediaType(state)
                    val mediaId = PlaybackStateUtils.getMediaId(state)
                    val mediaDurationMillis = PlaybackStateUtils.getMediaDurationMillis(state)
                    val mediaCurrentPositionMillis =
                        PlaybackStateUtils.getMediaCurrentPositionMillis(state)

                    // Posted sticky, so a subscriber registering later still receives the latest
                    // state; EventBus keeps one sticky event per class.
                    eventBus.postSticky(
                        @Suppress("MoveVariableDeclarationIntoWhen")
                        when (state.state) {
                            // For an error whose extras hold error type X and whose message is
                            // "timeout", the logged and forwarded text is "PlaybackState Error : X
                            // : timeout".
                            PlaybackStateCompat.STATE_ERROR -> {
                                var errorMessageToLog = "PlaybackState Error"
                                // The `as` cast requires the extras value under this key to be a
                                // PlaybackErrorType. When the key is absent, errorType stays null
                                // and only the message is appended.
                                val errorType =
                                    if (state.extras?.containsKey("com.talviren.player.PlaybackManager.extra.error.type") == true) {
                                        (state.extras?.get("com.talviren.player.PlaybackManager.extra.error.type") as PlaybackErrorType)
                                            .also {
                                                errorMessageToLog += " : " + it.name
                                            }
                                    } else null
                                // An empty or null error message adds nothing to the composed
                                // text.
                                state.errorMessage?.also { if (it.isNotEmpty()) errorMessageToLog += " : ${state.errorMessage}" }

                                Log.w(LOG_TAG, errorMessageToLog)

                                // Subscribers receive the same composed text that is written to
                                // the log.
                                PlayerPlaybackStateChangedEvent(
                                    playbackState = state.state,
                                    mediaType = mediaType,
                                    mediaId = mediaId,
                                    mediaDuration = mediaDurationMillis,
                                    mediaCurrentPositionInMillis = mediaCurrentPositionMillis,
                                    playerErrorType = errorType,
                                    playerErrorMessage = errorMessageToLog
                                )
                            }
                            // These listed states produce an event with both error fields null.
                            PlaybackStateCompat.STATE_NONE,
                            PlaybackStateCompat.STATE_STOPPED,
                            PlaybackStateCompat.STATE_PLAYING,
                            PlaybackStateCompat.STATE_PAUSED,
                            PlaybackStateCompat.STATE_FAST_FORWARDING,
                            PlaybackStateCompat.STATE_REWINDING,
                            PlaybackStateCompat.STATE_BUFFERING,
                            PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS,
                            PlaybackStateCompat.STATE_SKIPPING_TO_NEXT,
                            PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM -> {
                                PlayerPlaybackStateChangedEvent(
                                    playbackState = state.state,
                                    mediaType = mediaType,
                                    mediaId = mediaId,
                                    mediaDuration = mediaDurationMillis,
                                    mediaCurrentPositionInMillis = mediaCurrentPositionMillis,
                                    playerErrorType = null,
                                    playerErrorMessage = null
                                )
                            }
                            else -> {
                                // Any value outside the listed constants produces the same
                                // error-free event as the listed states.
                                PlayerPlaybackStateChangedEvent(
                                    playbackState = state.state,
                                    mediaType = mediaType,
                                    mediaId = mediaId,
                                    mediaDuration = mediaDurationMillis,
                                    mediaCurrentPositionInMillis = mediaCurrentPositionMillis,
                                    playerErrorType = null,
                                    playerErrorMessage = null
                                )
                            }
                        }
                    )

                    // Live events fire only when the media type is live and liveCurrentStation
                    // resolves, so they depend on metadata having already set currentPlayableItem.
                    // PLAYING maps to started and BUFFERING to buffered. Every other state,
                    // including PAUSED and ERROR, posts OnPlayerLiveStoppedEvent.
                    if (Playback.CheckType.isLive(mediaType)) {
                        liveCurrentStation?.also { refStation ->
                            when (state.state) {
                                PlaybackStateCompat.STATE_PLAYING -> eventBus.postSticky(
                                    OnPlayerLiveStartedEvent(
                                        refStation
                                    )
                                )
                                PlaybackStateCompat.STATE_BUFFERING -> eventBus.postSticky(
                                    OnPlayerLiveBufferedEvent(
                                        refStation
                                    )
                                )
                                else -> eventBus.postSticky(OnPlayerLiveStoppedEvent())
                            }
                        }
                    }

                    // Every state change triggers a car-mode check on an ASYNC thread. A change
                    // event follows only when the detected session type differs from the stored
                    // one.
                    eventBus.post(CheckAudioSessionTypeEvent())
                }
            }

            // Only the two skip events are mapped, to tracking events. Other event names and a
            // null name are ignored.
            override fun onSessionEvent(event: String?, extras: Bundle?) {
                event?.let {
                    when (event) {
                        "player.playback.event.skip_to_next" -> eventBus.post(
                            TrackPlayerSkipToNextEvent()
                        )
                        "player.playback.event.skip_to_previous" -> eventBus.post(
                            TrackPlayerSkipToPreviousEvent()
                        )
                    }
                }
            }

            // Serializes calls to this method on the callback object's monitor.
            @Synchronized
            override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
                Log.v(LOG_TAG, "onMetadataChanged: ${metadata?.description?.mediaId}")
                // The metadata's media id is looked up in the provider. A missing id or an unknown
                // item throws DomainException, which is caught below, so nothing propagates to the
                // controller.
                try {
                    metadata?.description?.mediaId?.let { mediaId ->
                        mediaProvider.get(mediaId)?.let { playableItem ->
                            val previousPlayableMediaId = currentPlayableItem?.mediaId
                            currentPlayableItem = playableItem
                            eventBus.postSticky(
                                OnPlayerMetadataChangedEvent(
                                    metadataMapper.from(
                                        playableItem,
                                        serverClockDomain.getServerDeltaMillis()
                                    )
                                )
                            )
                            // A live item with the same id as before leaves the running refresh
                            // loop untouched. A non-live item stops the loop.
                            if (playableItem.isLive) {
                                if (mediaId != previousPlayableMediaId) {
                                    // A live id without a parsable station falls through to the "not found" error
                                    MediaIdHelper.parseLiveRefStation(mediaId)?.let {
                                        // Posted rather than called directly, so the info fetch
                                        // runs on an ASYNC bus thread instead of the controller
                                        // callback thread.
                                        eventBus.post(UpdatePlayableItemLiveWithInfoEvent(it))
                                    }
                                } else Unit
                            } else {
                                // Drops any pending live refresh and swaps the handler callback,
                                // so an AOD item never receives live info updates.
                                autoRefreshInfoDataHandler.reset()
                            }
                        } ?: throw DomainException("PlayableItem not found in mediaProvider with mediaId: $mediaId")
                    } ?: throw DomainException("MediaId from onMetadataChanged cannot be identified: ${metadata?.description}")
                } catch (e: DomainException) {
                    // The failure is logged wrapped in a new DomainException that keeps the
                    // original as its cause.
                    Log.w(
                        LOG_TAG,
                        null,
                        DomainException("Error in onMetadataChnaged operations.", e)
                    )
                    // Also stops refreshing after unidentifiable metadata. currentPlayableItem
                    // keeps its previous value when the id or the item could not be resolved.
                    autoRefreshInfoDataHandler.reset()
                }
            }
        }
    }

    /**
     * A null controller changes nothing here. Order matters: the controller is stored before the
     * sticky ready event and the loader notification, so any handler they trigger already sees it.
     */
    private fun onConnectSucceed(mediaController: MediaControllerCompat?) {
        Log.v(LOG_TAG, "onConnectSucceed")
        if (mediaController != null) {
            this@PlayerDomain.mediaController = mediaController
            // From now on, state, metadata and session events of this controller arrive in
            // controllerCallback.
            mediaController.registerCallback(controllerCallback)
            // Sticky, so UI subscribers registering after the connect still receive the
            // controller.
            eventBus.postSticky(
                PlayerMediaControllerOnReadyEvent(
                    mediaController
                )
            )
            // Gives the loader its second input. The loader's AtomicBoolean still limits
            // preparation to one attempt per loader.
            recentAutoLoader.onConnectSucceed(mediaController)
        }
    }

    /* --------------------------------------------------------------------------------------------
     * SubscriberMethods
     * -------------------------------------------------------------------------------------------- */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PlayerInitializeEvent) {
        Log.v(LOG_TAG, "onPlayerInitializeEvent")
        // Called unconditionally, so an existing connection is dropped and rebuilt.
        initializePlayer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PlayerLaunchLiveEvent) {
        // When a controller exists and the connector is connected, playback starts on the live
        // playable id for the station. Otherwise the player reconnects and re-posts this event,
        // which then takes the play branch with the newly stored controller.
        Log.v(LOG_TAG, "onPlayerLaunchLiveEvent")
        mediaController?.also { mediaController ->
            if (playerConnector.isConnected()) {
                mediaController.transportControls.playFromMediaId(
                    MediaIdHelper.livePlayableIdFrom(event.refStation),
                    null
                )
            } else {
                initializePlayer {
                    eventBus.post(event)
                }
            }
        } ?: run {
            initializePlayer {
                eventBus.post(event)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PlayerStopLiveEvent) {
        Log.v(LOG_TAG, "onPlayerStopLiveEvent")
        // Stops whatever is playing, live or not. Does nothing without a controller.
        mediaController?.transportControls?.stop()
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: PlayerLaunchDiffusionEvent) {
        // The start position is the AOD domain's saved start time when listening history is
        // requested, and 0 otherwise. A DomainException thrown anywhere in the try is reported as
        // PlayerNotReadyEvent(true, e). Other exceptions are not caught here.
        Log.v(LOG_TAG, "onPlayerLaunchDiffusionEvent")
        try {
            mediaController?.also { mediaController ->
                if (playerConnector.isConnected()) {

                    with(event.launchDiffusionContext) {

                        playAod(
                            mediaController,
                            diffusionId,
                            if (useListeningHistory) aodDomain.getAodStartTimeInMillis(diffusionId) else 0L,
                            playlist
                        )
                    }
                } else {
                    initializePlayer {
                        eventBus.post(event)
                    }
                }
            } ?: initializePlayer {
                eventBus.post(event)
            }
        } catch (e: DomainException) {
            eventBus.post(PlayerNotReadyEvent(true, e))
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: PlayerSeekToAodEvent) {
        // When the state is NONE, STOPPED or ERROR, play() is sent before the seek. Every other
        // state is only seeked.
        Log.v(LOG_TAG, "onPlayerSeekToAodEvent: " + event.seekToPositionInSec)
        mediaController?.also { mediaController ->
            mediaController.transportControls?.also { transportControls ->
                when (playerState) {
                    PlaybackStateCompat.STATE_NONE,
                    PlaybackStateCompat.STATE_STOPPED,
                    PlaybackStateCompat.STATE_ERROR -> transportControls.play()
                }

                // Seconds become milliseconds in Long arithmetic, so 90 s becomes 90000 ms without
                // Int overflow.
                transportControls.seekTo(event.seekToPositionInSec * 1000L)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: PlayerPauseAodEvent) {
        Log.v(LOG_TAG, "onPlayerPauseAodEvent")
        // Does nothing without a controller.
        mediaController?.transportControls?.pause()
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: OnUserProfileBrandLocaleChangeEvent) {
        Log.v(LOG_TAG, "onUserProfileBrandLocaleChangeEvent")
        // Acts only when a live station is current, differs from the new station, and has the
        // event's brand.
        liveCurrentStation?.also { live ->
            if (live != event.newRefStation && live.brand == event.refBrand)
                // For BLEU, any current station of that brand is switched to the new station.
                if (event.refBrand == RefBrand.BLEU)
                    eventBus.post(PlayerLaunchLiveEvent(event.newRefStation))
                else if (event.refBrand == RefBrand.FIP)
                    when (live) {
                        RefStation.FIP,
                        RefStation.FIP_NANTES,
                        RefStation.FIP_BORDEAUX,
                        RefStation.FIP_STRASBOURG -> eventBus.post(
                            PlayerLaunchLiveEvent(
                                event.newRefStation
                            )
                        )
                        else -> Unit
                    }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: CheckAudioSessionTypeEvent) {
        Log.v(LOG_TAG, "onCheckAudioSessionTypeEvent")

        try {

            // The session is CAR when the context is in car UI mode and STANDARD otherwise.
            val extractedAudioSession =
                if (CarHelper.isCarUiMode(context)) AudioSessionType.CAR else AudioSessionType.STANDARD

            // no need to pass on through if unchanged
            if (extractedAudioSession != audioSessionType) {
                audioSessionType = extractedAudioSession
                eventBus.post(AudioSessionTypeChangedEvent(extractedAudioSession))
            }
        } catch (e: Exception) {
            // Any exception during the check is only logged. The stored type then keeps its
            // previous value.
            Log.w(
                LOG_TAG,
                "Error when trying to check Audio session type: ",
                e
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: MediaPlayFromSearchDeepLinkEvent) {
        // The "query" string from the search bundle is the search text, and the whole bundle is
        // passed along as extras. Without a connected controller, it follows the same
        // reconnect-and-repost pattern as the live launch.
        Log.v(LOG_TAG, "onMediaPlayFromSearchDeepLinkEvent")
        mediaController?.also {
            if (playerConnector.isConnected()) {
                it.transportControls.playFromSearch(
                    event.searchParams.getString("query"), event.searchParams
                )
            } else {
                initializePlayer {
                    eventBus.post(event)
                }
            }
        } ?: initializePlayer {
            eventBus.post(event)
        }
    }

    /**
     * As a sticky subscriber, this also runs once at registration if such an event was posted
     * earlier, so live items are rebuilt right at construction.
     */
    @Suppress("UNUSED_PARAMETER")
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    fun onEvent(event: AudioQualityContextUpdatedEvent) {
        Log.v(LOG_TAG, "onAudioQualityContextUpdatedEvent")
        mediaProvider.reinitLiveItems()
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: SettingsStreamingAutoPlayActivationUpdatedEvent) {
        Log.v(LOG_TAG, "onSettingsStreamingAutoPlayActivationUpdatedEvent")
        // Sends the enable or the disable custom action depending on the setting. Does nothing
        // without a controller.
        mediaController?.transportControls?.apply {
            sendCustomAction(
                if (event.enable) "player.action.action_enable_auto_next_in_playlist"
                else "player.action.action_disable_auto_next_in_playlist", null
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: UpdatePlayableItemLiveWithInfoEvent) {
        // Runs the live info fetch and refresh scheduling on an ASYNC bus thread.
        updatePlayableItemLiveWithInfo(event.refStation)
    }

    /* --------------------------------------------------------------------------------------------
     * Public / Internal Methods
     * -------------------------------------------------------------------------------------------- */
    val aodCurrentDiffusionId: String?
        get() = currentPlayableItem?.let { playableItem ->
            playableItem.takeIf { it.isAod }?.extras?.let { extras ->
                extrasMapper.fromBundle(extras)?.takeIf { it is PlayableItemExtras.AodExtras }?.run {
                    (this as PlayableItemExtras.AodExtras).diffusionId
                }
            }
        }

    /* --------------------------------------------------------------------------------------------
     * Private Methods
     * -------------------------------------------------------------------------------------------- */
    private fun playAod(
        mediaController: MediaControllerCompat,
        diffusionId: String,
        startPositionInMillis: Long,
        playlist: Playlist
    ) {
        // Compares against the diffusion currently loaded as AOD. That value is null while live is
        // playing or before any metadata has arrived.
        Log.v(LOG_TAG, "playAod")
        if (diffusionId == aodCurrentDiffusionId) {
            // Resumes the same diffusion. With a start position of 0, no seek is sent, so playback
            // continues from where it is.
            mediaController.transportControls.also { transportControls ->
                transportControls.play()

                if (startPositionInMillis > 0) {
                    transportControls.seekTo(startPositionInMillis)
                }
            }
        } else {
            // The playlist's items go to the provider, and playback is requested from the block
            // handed to addAodItems, not right after the call.
            mediaProvider.addAodItems(playlist) {
                mediaController.transportControls.playFromMediaId(
                    MediaIdHelper.aodPlayableIdFrom(aodDomain.getAodDto(diffusionId), playlist),
                    Options.Builder()
                        .setStartPositionInMillis(startPositionInMillis)
                        .buildExtras()
                )
            }
        }
    }

    /**
     * Fetches info for the station, updates the provider's live item when its info id differs,
     * then schedules the next refresh. The loop keeps running until reset() is called or a
     * DomainException ends it.
     */
    private fun updatePlayableItemLiveWithInfo(refStation: RefStation) {
        Log.v(LOG_TAG, "updatePlayableItemLiveWithInfo")
        try {
            val infoDataDto = infoDataDomain.getInfoDataDto(refStation)
            // Nothing is updated if the provider has no live item for the station or its extras
            // are not LiveExtras. Scheduling still happens below.
            extrasMapper.fromBundle(mediaProvider.get(MediaIdHelper.liveMediaIdFrom(refStation))?.extras)
                ?.takeIf { it is PlayableItemExtras.LiveExtras }
                ?.also {
                    val liveExtras = it as PlayableItemExtras.LiveExtras

                    // A null dto compares as -1, so an item with infoDataId -1 is left alone when
                    // no info is available.
                    if (liveExtras.infoDataId != (infoDataDto?.id ?: -1)) {
                        Log.v(
                            LOG_TAG,
                            "Live item in mediaProvider should be updated with new live data: ${infoDataDto?.id}"
                        )

                        mediaProvider.updateLiveItemWithData(refStation, infoDataDto)
                    }
                }

            // Clears any pending refresh before scheduling the new one.
            autoRefreshInfoDataHandler.reset()

            // The refresh is timed one second after the info's endTime (in seconds), measured
            // against server sync time. Example: endTime 1000 with sync time 995000 ms gives
            // 1000000 + 1000 − 995000 = 6000 ms. A past endTime gives a negative delay, which
            // sendMessageDelayed treats as zero. A null or non-positive endTime falls back to 5000
            // ms.
            val delay = infoDataDto?.endTime?.takeIf { it > 0 }?.let { endTime ->
                endTime * 1000L + 1000L - serverClockDomain.getServerSyncTimeMillis()
            } ?: AUTO_REFRESH_DATA_CALL_MS

            // Passes this method itself as the callback, so each handled message triggers the next
            // fetch.
            autoRefreshInfoDataHandler.refreshIn(refStation, delay, this@PlayerDomain::updatePlayableItemLiveWithInfo)
        } catch (e: DomainException) {
            // After a failed fetch, nothing new is scheduled, so the refresh loop stops until
            // another live metadata change starts it.
            Log.w(
                LOG_TAG,
                null,
                DomainException("Update live playing info failed: $refStation", e)
            )
        }
    }

    /**
     * Any existing connection is torn down first, so each call yields a fresh controller through
     * onConnectSucceed.
     */
    private fun initializePlayer(onSucceed: (() -> Unit)? = null) {
        if (playerConnector.isConnected()) {
            playerConnector.disconnect()
        }

        // onSucceed runs only on success, so a failed connect silently drops the event that was
        // to be retried.
        playerConnector.connect(
            onSucceed = { _, mediaController ->
                onConnectSucceed(mediaController)
                onSucceed?.invoke()
            },
            onError = { message, e -> Log.w(LOG_TAG, message, e) }
        )
    }

    /**
     * True when the item's extras carry the live marker checked by isLiveExtras.
     */
    val PlayableItem.isLive: Boolean
        get() = extras.isLiveExtras()

    /**
     * True when the item's extras carry the AOD marker checked by isAodExtras.
     */
    val PlayableItem.isAod: Boolean
        get() = extras.isAodExtras()

    /* --------------------------------------------------------------------------------------------
     * Nested Classes
     * -------------------------------------------------------------------------------------------- */

    class CheckAudioSessionTypeEvent

    /**
     * Only the recent loader uses it. Both of the loader's inputs post it, so the load is
     * re-checked on an ASYNC thread.
     */
    class LoadRecentAodEvent

    /**
     * Carries the station from the metadata callback to the ASYNC info update handler.
     */
    class UpdatePlayableItemLiveWithInfoEvent(val refStation: RefStation)

    companion object {

        private val LOG_TAG = PlayerDomain::class.java.simpleName

        /**
         * With this false, the live branch of the recent loader never runs.
         */
        private const val RECENT_AUTO_LOAD_ENABLE_LIVE = false
        private const val RECENT_AUTO_LOAD_ENABLE_AOD = true

        /**
         * Refresh delay used when the info has no usable endTime.
         */
        private const val AUTO_REFRESH_DATA_CALL_MS: Long = 5000
    }

    /**
     * Waits for two inputs that may arrive in either order: the first recent media id and a
     * connected controller. It acts only once both are present, at most once per instance, and
     * only when the controller has no metadata loaded.
     */
    private class RecentAutoLoader(
        private val eventBus: EventBus,
        private val aodDomain: AodDomain,
        private val liveEnable: Boolean,
        private val aodEnable: Boolean
    ) {

        init {
            // Registered on its own because it subscribes to LoadRecentAodEvent separately from
            // PlayerDomain.
            eventBus.register(this)
        }

        private var mediaController: MediaControllerCompat? = null
        private var firstRecentMediaId: String? = null
        /**
         * Set by the first event that finds both inputs. Later events do nothing, even after a
         * reconnect.
         */
        private val hasBeenExecuted = AtomicBoolean(false)

        fun onFirstRecentReady(mediaId: String) {
            firstRecentMediaId = mediaId
            // Stores the id, then posts an event so the handler re-checks.
            eventBus.post(LoadRecentAodEvent())
        }

        fun onConnectSucceed(mediaController: MediaControllerCompat) {
            this.mediaController = mediaController
            // Stores the controller, then posts an event so the handler re-checks.
            eventBus.post(LoadRecentAodEvent())
        }

        private fun prepareRecent(
            playableMediaId: String,
            transportControls: MediaControllerCompat.TransportControls?,
            startPositionInMillis: Long
        ) {
            // prepareFromMediaId readies the item at the given position without starting playback.
            transportControls?.prepareFromMediaId(
                playableMediaId,
                Options.Builder()
                    .setStartPositionInMillis(startPositionInMillis)
                    .buildExtras()
            )
        }

        @Subscribe(threadMode = ThreadMode.ASYNC)
        @Suppress("UNUSED_PARAMETER")
        fun onEvent(event: LoadRecentAodEvent) {
            // Either input may still be missing, in which case the event is ignored until the
            // other input posts again.
            firstRecentMediaId?.also { recentMediaId ->
                mediaController?.also { mediaController ->
                    if (hasBeenExecuted.compareAndSet(false, true) &&
                        mediaController.metadata == null
                    ) {

                        // The live station id is prepared from position 0.
                        if (liveEnable && MediaIdHelper.parseLiveRefStation(recentMediaId) != null) {
                            MediaIdHelper.parseLiveRefStation(recentMediaId)?.also {
                                prepareRecent(
                                    playableMediaId = MediaIdHelper.livePlayableIdFrom(it),
                                    transportControls = mediaController.transportControls,
                                    startPositionInMillis = 0
                                )
                            }

                        } else if (aodEnable) {
                            // Prepares an AOD only if it has saved progress above 0. It is played
                            // as a single-item Playlist.Solo, starting at the AOD domain's start
                            // time.
                            MediaIdHelper.parseAodDiffusionId(firstRecentMediaId)?.also { diffusionId ->
                                aodDomain.getAodProgressDto(diffusionId)?.also { progress ->
                                    if (progress.currentProgressInMillis != null && progress.currentProgressInMillis > 0) {
                                        prepareRecent(
                                            playableMediaId = MediaIdHelper
                                                .aodPlayableIdFrom(
                                                    aodDomain.getAodDto(diffusionId), Playlist.Solo(diffusionId)
                                                ),
                                            transportControls = mediaController.transportControls,
                                            startPositionInMillis = aodDomain.getAodStartTimeInMillis(diffusionId)
                                        )

                                        // Reports the saved progress as a percentage, computed by
                                        // getPercentProgress.
                                        eventBus.post(TrackLaunchAppPrepareRecentAodEvent(progress.getPercentProgress()))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Uses the no-argument Handler constructor, so it is bound to the looper of the thread that
     * constructs PlayerDomain. It holds at most one pending refresh, because refreshIn and reset
     * both clear the queue.
     */
    private class AutoRefreshInfoDataHandler : Handler() {

        companion object {
            /**
             * The only message code this handler sends.
             */
            private const val MESSAGE_CALL_REFRESH = 0
        }

        /**
         * Starts as PlayerDomainAutoRefreshInfoDataHandlerCallbackClosure and is replaced by
         * refreshIn and reset.
         */
        private var callback: (RefStation) -> Unit = PlayerDomainAutoRefreshInfoDataHandlerCallbackClosure

        override fun handleMessage(msg: Message) {
            // The station travels as its ordinal in arg1. For example, ordinal 2 is restored as
            // RefStation.values()[2].
            msg?.also { callback(RefStation.values()[msg.arg1]) }
        }

        fun refreshIn(
            refStation: RefStation,
            delayMillis: Long,
            callback: (RefStation) -> Unit
        ) {
            Log.v(LOG_TAG, "HandlerRefresh - refreshIn: $refStation in $delayMillis")
            // The callback is replaced before the queue is cleared, so the pending message always
            // uses the latest callback.
            this.callback = callback
            // Clearing every pending message first keeps only one scheduled refresh, the one for
            // the latest station.
            removeCallbacksAndMessages(null)
            sendMessageDelayed(
                obtainMessage(MESSAGE_CALL_REFRESH, refStation.ordinal, -1),
                delayMillis
            )
        }

        fun reset() {
            Log.v(LOG_TAG, "HandlerRefresh - reset")
            // Swapping in PlayerDomainAutoRefreshInfoDataHandlerResetClosure means a message
            // already being dispatched does not call the refresh callback.
            callback = PlayerDomainAutoRefreshInfoDataHandlerResetClosure
            removeCallbacksAndMessages(null)
        }
    }
}
