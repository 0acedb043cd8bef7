/*
 * Initializes the player, then collects its event stream until that flow ends and turns each event
 * into side effects. Connect events set the device id, apply autoplay and prepare recent
 * listening. State events feed tracking, history, the progression heartbeat and hit recording.
 * Live and AoD hits go through two main-looper handlers, and their pending messages are cleared
 * whenever playback switches or stops, so a short listen records nothing. The current station, AoD
 * id, pending media id and last speed are mutable fields updated as each event arrives, and the
 * live and AoD dispatch runs under a lock.
 */
package com.talviren.domain.player.usecase

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.talviren.echoes.core.domain.ad.config.AdConfig
import com.talviren.domain.buildconfig.BuildConfigRepository
import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.utils.extension.trackNonFatalException
import com.talviren.domain.analytic.tracker.PlayerTracker
import com.talviren.domain.preferences.PreferencesRepository
import com.talviren.domain.utils.extension.launchOnApp
import device.DeviceRepository
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.station.Station
import history.UpdateDiffusionHistoryUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import launch.AppLaunchRepository
import logging.logError
import logging.logInfo
import playback.PlaybackHelper
import com.talviren.domain.player.repository.PlayerRepository
import com.talviren.domain.userprofile.UserProfileRepository
import com.talviren.domain.remoteconfig.RemoteConfigRepository
import shortcut.AppShortcutRepository
import state.PlayerState
import com.talviren.domain.station.repository.StationRepository

/**
 * buildConfigRepository is not kept as a property; it is read only during construction to fix the
 * two hit delays.
 */
class PlayerInitializeUseCase @Inject constructor(
    buildConfigRepository: BuildConfigRepository,
    private val playerRepository: PlayerRepository,
    private val analyticManager: AnalyticManager,
    private val preferencesRepository: PreferencesRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val deviceRepository: DeviceRepository,
    private val adConfig: AdConfig,
    private val appLaunchRepository: AppLaunchRepository,
    private val stationRepository: StationRepository,
    internal val userProfileRepository: UserProfileRepository,
    private val appShortcutRepository: AppShortcutRepository,
    private val updateDiffusionHistoryUseCase: UpdateDiffusionHistoryUseCase,
    private val playerPrepareRecentListeningUseCase: PlayerPrepareRecentListeningUseCase,
    private val launchHeartbeatToSaveMediaProgressionUseCase: LaunchHeartbeatToSaveMediaProgressionUseCase,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val playerTracker: PlayerTracker,
    private val playbackHelper: PlaybackHelper,
) {

    // To avoid hit duplication :
    // Record a hit once the player has been listening to the station for a given period of time.
    // If the player switches to a different station in due time, cancel the pending hit.
    private val recordLiveHitDelayedHandler =
        DelayedCallbackHandler(buildConfigRepository.getLiveHitDelay().toMillis()) {
            // The handler passes the message object untyped; the cast holds because only
            // onLivePlay schedules on this handler, and it always passes a Station.
            onRecordLiveHit(it as Station)
        }

    // To avoid hit duplication :
    // Record a hit once the player has been listening to the AoD for a given period of time.
    // If the player switches to a different aod in due time, cancel the pending hit.
    private val recordAodHitDelayedHandler =
        DelayedCallbackHandler(buildConfigRepository.getAodHitDelay().toMillis()) {
            // The cast holds because only onAodPlay schedules on this handler, and it always
            // passes the diffusion id String.
            onRecordAodHit(it as String)
        }

    /**
     * Makes reading and replacing currentStation and currentAodDiffusionId happen as one step per
     * dispatched state.
     */
    private val lock = Any()

    /**
     * The live station being tracked, or null when none is; compared by equality so repeated
     * playing states for the same station do not restart the delay.
     */
    private var currentStation: Station? = null
    private var currentAodDiffusionId: String? = null
    /**
     * Set only when preparation fails on connect, and cleared once a later prepare succeeds.
     */
    private var pendingMediaId: String? = null // keep track of ID to add it as recent
    private var lastPlayerState: PlayerState? = null
    /**
     * Null until the first state, so the first state carrying a non-null speed is always tracked.
     */
    private var playbackSpeed: Float? = null

    private fun onAodStop(aodDiffusionId: String) {
        logInfo("onAodStop(aodDiffusionId=$aodDiffusionId)")
        // Clears every pending message on the AoD handler, so stopping before the delay elapses
        // drops the hit.
        recordAodHitDelayedHandler.cancelPending()
    }

    private fun onAodPlay(aodDiffusionId: String) {
        logInfo("onAodPlay(aodDiffusionId=$aodDiffusionId)")
        // Both handlers are cleared before scheduling, so any pending live or AoD hit is dropped.
        // For example, with a 30 s delay, a diffusion played for 20 s before switching records
        // nothing.
        recordLiveHitDelayedHandler.cancelPending()
        recordAodHitDelayedHandler.cancelPending()
        recordAodHitDelayedHandler.scheduleDelayed(aodDiffusionId)
    }

    private fun onRecordAodHit(aodDiffusionId: String) {
        // This runs from handleMessage on the main looper, so the suspending repository call is
        // handed to launchOnApp with the dispatcher provider.
        launchOnApp(coroutineDispatcherProvider) {
            userProfileRepository.recordAodHit(aodDiffusionId)
        }
    }

    private fun onLiveStop(station: Station) {
        logInfo("onLiveStop(stationEntity=$station)")
        recordLiveHitDelayedHandler.cancelPending()
    }

    private fun onLivePlay(station: Station) {
        logInfo("onLivePlay(stationEntity=$station)")
        recordLiveHitDelayedHandler.cancelPending()
        recordAodHitDelayedHandler.cancelPending()
        recordLiveHitDelayedHandler.scheduleDelayed(station)
        // Shortcuts are reset each time a new live station starts, not on repeated playing states
        // for the same one.
        appShortcutRepository.resetShortcuts()
    }

    private fun onRecordLiveHit(station: Station) {
        launchOnApp(coroutineDispatcherProvider) {
            userProfileRepository.recordLiveHit(station)
        }
    }

    private suspend fun onPlaybackStateChanged(playerState: PlayerState) {

        // The speed comparison runs before the new speed is stored, so only changes are tracked.
        trackSpeed(playerState)

        if (playerState.isStandby) {
            preferencesRepository.setStandbyIsActivated(false)
        }

        if (playerState.error != null) {
            reportPlayerError(playerState)
        }

        // These receive every state, including ones with a media type that is neither live nor
        // AoD.
        launchHeartbeatToSaveMediaProgressionUseCase.handleState(playerState)
        playerTracker.trackPlaybackState(playerState)
        playerTracker.trackPlaybackEvent(playerState)
        updateDiffusionHistoryUseCase.update(playerState)
        dispatchPlayerState(playerState)
        lastPlayerState = playerState

        // Retries a failed connect-time preparation on each state change. A failure keeps the id
        // for the next state.
        pendingMediaId?.run {
            playerPrepareRecentListeningUseCase.prepare(this)
                .onSuccess {
                    pendingMediaId = null
                }
        }
    }

    private fun dispatchPlayerState(playerState: PlayerState) {
        synchronized(lock) {
            when {
                // Live is checked first, and a media type that is neither leaves the current ids
                // unchanged.
                playbackHelper.isLive(playerState.mediaType) -> handleLiveState(playerState)
                playbackHelper.isAod(playerState.mediaType) -> handleAodState(playerState)
            }
        }
    }

    private fun handleLiveState(playerState: PlayerState) {
        when (playerState.state) {
            // playing
            3 -> {
                // A missing or unknown station id leaves the state untouched. When playback goes
                // from station A to station B, A is stopped, B becomes current, and onLivePlay
                // cancels both handlers and schedules B.
                playerState.liveStationId
                    ?.let(stationRepository::getStationById)
                    ?.let { station ->
                        if (station != currentStation) {
                            currentStation?.run(::onLiveStop)
                            currentStation = station
                            onLivePlay(station)
                        }
                    }
            }

            // states that end the current playback
            1, 2, 7 -> {
                currentStation?.run {
                    onLiveStop(this)
                    currentStation = null
                }
            }
        }
    }

    private fun handleAodState(playerState: PlayerState) {
        when (playerState.state) {
            // playing
            3 -> {
                // No stop is issued for the previous diffusion, because onAodPlay already cancels
                // pending hits on both handlers before scheduling the new id.
                playerState.aodDiffusionId?.run {
                    if (this != currentAodDiffusionId) {
                        onAodPlay(this)
                        currentAodDiffusionId = this
                    }
                }
            }

            // states that end the current playback
            1, 2, 7 -> {
                currentAodDiffusionId?.run {
                    onAodStop(this)
                    currentAodDiffusionId = null
                }
            }
        }
    }

    private fun reportPlayerError(playerState: PlayerState) {
        // The detailed fields go in the cause, so the top-level message carries only the error
        // type.
        Exception(
            "A player error has occurred. type=${playerState.error?.type}",
            Exception(
                "Cause by message=${playerState.error?.message}, " +
                    "mediaType=${playerState.mediaType}, " +
                    "mediaLiveStationId=${playerState.liveStationId}, " +
                    "mediaAodDiffusionId=${playerState.aodDiffusionId}"
            )
        ).run {
            logError(message ?: "Empty message")
            analyticManager.trackNonFatalException(this)
        }
    }

    private suspend fun trackSpeed(playerState: PlayerState) {
        if (playerState.speed != playbackSpeed) {
            playerTracker.trackSpeed(playerState)
        }
        playbackSpeed = playerState.speed
    }

    private suspend fun onConnectSucceed(mediaId: String) {
        // The device id is sent only when tracking is enabled remotely and the last launch is
        // later than the ad config timestamp.
        if (remoteConfigRepository.isDeviceTrackingEnabled() &&
            appLaunchRepository.getLastLaunchTime() > adConfig.getAdConfigTimestamp()
        ) {
            playerRepository.setDeviceId(deviceRepository.getDeviceId())
        }

        // On failure the id is kept, and onPlaybackStateChanged retries it later.
        playerPrepareRecentListeningUseCase.prepare(mediaId)
            .onFailure {
                pendingMediaId = mediaId
            }

        // The autoplay setting is pushed to the player and reported as a user property on every
        // connect.
        val autoplayNext = preferencesRepository.isDefaultSettingEnabled()
        playerRepository.setAutoplayNext(autoplayNext)

        logInfo("trackSettingsStreamingAutoPlaysActivation")
        playerTracker.trackUserProperty(
            type = "USER_PROPERTY_TYPE_PLAYLIST_AUTOPLAY_NEXT",
            value = autoplayNext.toString()
        )
    }

    suspend operator fun invoke() {
        logInfo("startPlayerInitialization")
        // When initialize returns false, the call ends without collecting any events.
        val completed = playerRepository.initialize()
        if (!completed) return

        // distinctUntilChanged relies on data class equality, so an identical consecutive event is
        // skipped. collect suspends until the flow completes.
        playerRepository.getPlayerEvents()
            .distinctUntilChanged()
            .collect(PlayerStateCollector())
    }

    /**
     * Inner so that it can reach the private handlers and state of the enclosing use case.
     */
    private inner class PlayerStateCollector : FlowCollector<PlayerInitializeEvent> {
        override suspend fun emit(value: PlayerInitializeEvent) = handleEvent(value)

        suspend fun handleEvent(event: PlayerInitializeEvent) {
            when (event) {
                is PlayerInitializeEvent.ConnectSucceed -> onConnectSucceed(event.mediaId)
                is PlayerInitializeEvent.StateChanged -> onPlaybackStateChanged(event.playerState)
            }
        }
    }

    /**
     * Being sealed lets the when in handleEvent cover both cases without an else branch.
     */
    sealed class PlayerInitializeEvent {
        data class ConnectSucceed(val mediaId: String) : PlayerInitializeEvent()
        data class StateChanged(val playerState: PlayerState) : PlayerInitializeEvent()
    }

    /**
     * A [Handler] that invokes a [delayedCallback] after a given [delayMillis].
     */
    @SuppressLint("HandlerLeak")
    private class DelayedCallbackHandler(
        private val delayMillis: Long,
        private val delayedCallback: (Any?) -> Unit,
    ) : Handler(Looper.getMainLooper()) {

        fun scheduleDelayed(item: Any?) {
            // Each call adds another message; callers cancel first, so at most one is pending.
            sendMessageDelayed(obtainMessage(0, item), delayMillis)
        }

        fun cancelPending() {
            // A null token removes every callback and message on this handler.
            removeCallbacksAndMessages(null)
        }

        override fun handleMessage(msg: Message) {
            // Runs on the main thread after the delay, with the item given to scheduleDelayed.
            delayedCallback(msg.obj)
        }
    }
}
