/*
 * Turns player state snapshots into analytics. Each public entry point first resolves the
 * snapshot's uuid to a catalog item and its typed extras. User events go through trackMediaState,
 * which records playback errors and fires click-style events for recent-diffusion plays and skips.
 * It then forwards the state, server time, station and user id to the media tracker sender. State
 * updates build live or on-demand media properties for the player state tracker, and speed changes
 * reach the use case as a speed event.
 */
package com.talviren.playerlegacy.analytic

import android.os.Bundle
import com.talviren.account.RfAccountManager
import com.talviren.domain.analytic.tracker.MediaTracker.MediaTrackerState
import com.talviren.domain.analytic.tracker.PlayerStateTracker
import com.talviren.domain.analytic.tracker.PlayerStateTracker.MediaProperties
import com.talviren.domain.analytic.tracker.PlayerStateTracker.PlayerStateTrackerMediaState
import com.talviren.domain.analytic.tracker.PlayerTracker
import com.talviren.domain.analytic.tracker.TrackingRepository
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase
import com.talviren.domain.analytic.usecase.TrackPlayerEventsUseCase.PlayerEvent
import com.talviren.domain.player.catalog.extra.PlayableItemExtras
import com.talviren.domain.player.catalog.extra.PlayableItemExtrasMapper
import com.talviren.domain.player.enums.PlayerPlaybackErrorType
import com.talviren.domain.utils.extension.toUserId
import com.talviren.player.playback.isAod
import com.talviren.player.playback.isLive
import com.talviren.player.provider.implementation.model.PlayableItem
import com.talviren.player.provider.implementation.model.PlayableSource
import com.talviren.playerlegacy.provider.AppRFMediaProvider
import com.talviren.util.ErrorLogger
import fi.ServerClockRepository
import jj.MediaTrackerPlayerStateSender
import lf.MediaTrackerStateMapper
import mi.StationRepository
import oj.PlayerEventAnalyticMapper
import sh.PlayerRepository
import player.PlayerStateEntity as Diffusion2
import javax.inject.Inject

/**
 * The three suspend entry points share one lookup chain: uuid, then media provider item, then
 * mapped extras. If the snapshot has no uuid, the provider doesn't know the item, or the mapper
 * returns null for its extras, the call returns without tracking anything.
 */
class DefaultPlayerTracker @Inject constructor(
    private val trackPlayerEventsUseCase: TrackPlayerEventsUseCase,
    private val playerEventAnalyticMapper: PlayerEventAnalyticMapper,
    private val playableItemExtrasMapper: PlayableItemExtrasMapper,
    private val mediaProvider: AppRFMediaProvider,
    private val playerStateTracker: PlayerStateTracker,
    private val trackingRepository: TrackingRepository,
    private val playerRepository: PlayerRepository,
    private val serverClockRepository: ServerClockRepository,
    private val stationRepository: StationRepository,
    private val rfAccountManager: RfAccountManager,
    private val mediaTrackerPlayerStateSender: MediaTrackerPlayerStateSender,
) : PlayerTracker {

    /**
     * Passes straight to the tracking repository and needs no item lookup, so it doesn't depend on
     * what is playing.
     */
    override fun sendTrackingValue(type: String, value: String) {
        trackingRepository.trackValue(type, value)
    }

    /**
     * This is the user-event path: it counts clicks and sends the media tracker state, but never
     * touches the player state tracker.
     */
    override suspend fun trackPlayerUserEvent(diffusion: Diffusion2) {
        val uuid = diffusion.uuid ?: return
        val playableItem: PlayableItem = mediaProvider.findItemByUuid(uuid) ?: return
        val playableItemExtras = playableItemExtrasMapper.map(playableItem.extras) ?: return
        trackMediaState(
            playableItem = playableItem,
            playableItemExtras = playableItemExtras,
            playerStateDto = diffusion,
        )
    }

    /**
     * isTimeShifted is taken from the item's source type, not from the snapshot's isTimeShifting
     * flag used by buildPlayerState, so the two can differ for the same state.
     */
    override suspend fun trackPlayerSpeed(diffusion: Diffusion2) {
        val uuid = diffusion.uuid ?: return
        val playableItem: PlayableItem = mediaProvider.findItemByUuid(uuid) ?: return
        val playableItemExtras = playableItemExtrasMapper.map(playableItem.extras) ?: return
        trackPlayerEventsUseCase.track(
            PlayerEvent.SpeedEvent(
                playerEventAnalyticMapper.toSpeedProperties(
                    playableItem = playableItem,
                    playableItemExtras = playableItemExtras,
                    isTimeShifted = playableItem.source is PlayableSource.LiveTimeshiftableMediaSource,
                    speed = diffusion.playbackSpeed,
                )
            ),
        )
    }

    /**
     * This is the state path: it only feeds the player state tracker and fires no click events.
     */
    override suspend fun trackPlayerState(diffusion: Diffusion2) {
        val uuid = diffusion.uuid ?: return
        val playableItem: PlayableItem = mediaProvider.findItemByUuid(uuid) ?: return
        val playableItemExtras = playableItemExtrasMapper.map(playableItem.extras) ?: return
        updatePlayerState(
            playableItem = playableItem,
            playableItemExtras = playableItemExtras,
            playerStateDto = diffusion,
        )
    }

    private fun updatePlayerState(
        playableItem: PlayableItem,
        playableItemExtras: PlayableItemExtras,
        playerStateDto: Diffusion2,
    ) {
        // The source may be null. It is passed on so that buildPlayerState can mark offline
        // sources and read the duration.
        val properties = buildPlayerState(
            uuid = playableItem.uuid,
            playableItemExtras = playableItemExtras,
            playerStateDto = playerStateDto,
            playableSource = playableItem.source,
        )

        playerStateTracker.onPropertiesChanged(properties)
    }

    /**
     * The kind of extras decides the property type. Live extras give LiveProperties, while AOD and
     * info-thread extras share AodProperties.
     */
    private fun buildPlayerState(
        uuid: String,
        playableItemExtras: PlayableItemExtras,
        playerStateDto: Diffusion2,
        playableSource: PlayableSource?,
    ): MediaProperties =
        when (playableItemExtras) {
            is PlayableItemExtras.LiveExtras -> {
                // mediaType and isTimeshift both follow isTimeShifting: true gives "timeshift"
                // with isTimeshift true, and false gives "live". isWebRadio compares the station
                // type label ignoring case, so "WebRadio" and "WEBRADIO" both count. Live
                // properties carry no position or duration.
                MediaProperties.LiveProperties(
                    mediaType = if (playerStateDto.isTimeShifting) "timeshift" else "live",
                    mediaId = uuid,
                    mediaState = playerStateDto.mapMediaState(),
                    showTitle = playableItemExtras.brandTrackingName,
                    stationId = playableItemExtras.stationId.toInt(),
                    stationTitle = playableItemExtras.stationTrackingLabel,
                    stationType = playableItemExtras.stationTypeTrackingLabel,
                    showId = playableItemExtras.showId,
                    stationName = playableItemExtras.showTitle,
                    subtitle = null,
                    diffusionId = playableItemExtras.diffusionId,
                    diffusionTitle = playableItemExtras.diffusionTitle,
                    speed = playerStateDto.playbackSpeed,
                    isAdvertisement = playerStateDto.isAdvertisement,
                    isTimeshift = playerStateDto.isTimeShifting,
                    isWebRadio = playableItemExtras.stationTypeTrackingLabel.equals(
                        "WEBRADIO",
                        ignoreCase = true,
                    ),
                    radioName = playableItemExtras.mainStationId,
                    showFormat = playableItemExtras.brandTrackingName,
                )
            }

            is PlayableItemExtras.AodExtras,
            is PlayableItemExtras.InfoThreadExtras,
            -> {
                // isOffline is true only for an AodOfflineMediaSource, and a null source gives a
                // null audioDuration. Position and playlist index come from the snapshot, duration
                // from the source, and air time from the extras.
                MediaProperties.AodProperties(
                    mediaId = uuid,
                    mediaState = playerStateDto.mapMediaState(),
                    showTitle = playableItemExtras.brandTrackingName,
                    stationId = playableItemExtras.stationId.toInt(),
                    stationTitle = playableItemExtras.stationTrackingLabel,
                    stationType = playableItemExtras.stationTypeTrackingLabel,
                    showId = playableItemExtras.showId,
                    stationName = playableItemExtras.showTitle,
                    subtitle = null,
                    diffusionId = playableItemExtras.diffusionId,
                    diffusionTitle = playableItemExtras.diffusionTitle,
                    speed = playerStateDto.playbackSpeed,
                    isAdvertisement = playerStateDto.isAdvertisement,
                    isOffline = playableSource is PlayableSource.AodOfflineMediaSource,
                    showKind = playableItemExtras.showKind,
                    audioDuration = playableSource?.durationSec,
                    airTime = playableItemExtras.diffusionStartEpochSecond,
                    mediaPosition = playerStateDto.mediaCurrentPositionInMillis,
                    playlistPosition = playerStateDto.queueItemPosition,
                )
            }
        }

    // The state values follow the media session playback states.
    private fun Diffusion2.mapMediaState(): PlayerStateTrackerMediaState = when (state) {
        // Each raw state is matched exactly; anything outside these five codes, for example 0 or
        // 6, becomes NONE.
        MEDIA_STOPPED_STATE -> PlayerStateTrackerMediaState.STOPPED
        MEDIA_PAUSED_STATE -> PlayerStateTrackerMediaState.PAUSED
        MEDIA_PLAYING_STATE -> PlayerStateTrackerMediaState.PLAYING
        MEDIA_SKIP_TO_PREVIOUS_STATE -> PlayerStateTrackerMediaState.SKIPPING_TO_PREVIOUS
        MEDIA_SKIP_TO_NEXT_STATE -> PlayerStateTrackerMediaState.SKIPPING_TO_NEXT

        else -> PlayerStateTrackerMediaState.NONE
    }

    private fun sendMediaTrackerState(
        playableItemExtras: PlayableItemExtras,
        playerStateDto: Diffusion2,
        playableItem: PlayableItem,
    ) {
        // When no station is found for the extras' station id, nothing is sent. The timestamp
        // comes from serverClockRepository, and the user id is derived from the account manager's
        // current uuid.
        val playedStation = stationRepository.findStation(playableItemExtras.stationId)
            ?: return
        mediaTrackerPlayerStateSender.send(
            playerStateDto = playerStateDto,
            playableItem = playableItem,
            timestamp = serverClockRepository.now(),
            station = playedStation,
            userId = rfAccountManager.userUuid.toUserId(),
        )
    }

    private fun trackMediaState(
        playableItem: PlayableItem,
        playableItemExtras: PlayableItemExtras,
        playerStateDto: Diffusion2,
    ) {
        // Only IllegalStateException and IllegalArgumentException are caught and logged together
        // with the snapshot and the item. Any other exception propagates to the suspend caller.
        try {
            if (!trackingRepository.isInitialized) {
                ErrorLogger.log("Media tracking aborted, no tracker initialized.")
            }

            val trackingState = MediaTrackerStateMapper.map(playerStateDto.state)
            if (trackingState == null) {
                ErrorLogger.log("Media tracking aborted, state is null so is not tracked.")
            }

            // An error state is reported here and then continues through the else branch to
            // sendMediaTrackerState, so it is tracked in two forms. Missing error details fall
            // back to UNKNOWN_ERROR.
            if (trackingState == MediaTrackerState.ERROR) {
                val error = playerStateDto.error?.type ?: PlayerPlaybackErrorType.UNKNOWN_ERROR
                trackingRepository.trackPlaybackError(error)
            }

            when (trackingState) {
                MediaTrackerState.PLAYING -> {
                    // compareAndSet replaces the stored recent diffusion id with null only when it
                    // currently holds this snapshot's diffusionId. In that case it returns true,
                    // so the recent-diffusion click is tracked once. A later PLAYING state for the
                    // same diffusion finds null and tracks nothing.
                    if (playerRepository.recentDiffusionId.compareAndSet(
                            playerStateDto.diffusionId,
                            null,
                        )
                    ) {
                        trackingRepository.trackEvent(
                            action = "ACTION_TYPE_PLAYER_RECENT_DIFFUSION_PLAY_CLICK",
                            trackingData = Bundle.EMPTY,
                        )
                    }
                }

                MediaTrackerState.SKIPPING_TO_NEXT -> {
                    // Order matters here. A playlist AOD always counts as a playlist increment
                    // even if its source is also AOD, and a source that is neither live nor AOD
                    // tracks no event.
                    when {
                        playerStateDto.isPlaylistAod -> trackPlaylistAodIncrement()
                        playerStateDto.source.isLive -> trackNextClick()
                        playerStateDto.source.isAod -> trackNextAodClick()
                    }
                }

                MediaTrackerState.SKIPPING_TO_PREVIOUS -> {
                    // This uses the same order as the next-skip case but fires the previous-click
                    // events.
                    when {
                        playerStateDto.isPlaylistAod -> trackPlaylistAodIncrement()
                        playerStateDto.source.isLive -> trackPreviousClick()
                        playerStateDto.source.isAod -> trackPreviousAodClick()
                    }
                }

                else -> {
                    // No extra case to handle.
                }
            }

            // This runs after the state-specific events, whichever branch the when took.
            sendMediaTrackerState(
                playableItemExtras = playableItemExtras,
                playerStateDto = playerStateDto,
                playableItem = playableItem,
            )
        } catch (e: IllegalStateException) {
            ErrorLogger.log(
                "Error when trying to track player state, playerStateDto=$playerStateDto, playableItem=$playableItem.",
                e,
            )
        } catch (e: IllegalArgumentException) {
            ErrorLogger.log(
                "Error when trying to track player state, playerStateDto=$playerStateDto, playableItem=$playableItem.",
                e,
            )
        }
    }

    /**
     * The AOD previous and next events use notification action names, while the live ones don't.
     * Every click event here sends Bundle.EMPTY, so no item details are attached.
     */
    private fun trackPreviousAodClick() {
        trackingRepository.trackEvent(
            action = "ACTION_TYPE_PLAYER_NOTIFICATION_PREVIOUS_AOD_CLICK",
            trackingData = Bundle.EMPTY,
        )
    }

    private fun trackNextClick() {
        trackingRepository.trackEvent(action = "ACTION_TYPE_PLAYER_NEXT_CLICK", trackingData = Bundle.EMPTY)
    }

    private fun trackNextAodClick() {
        trackingRepository.trackEvent(
            action = "ACTION_TYPE_PLAYER_NOTIFICATION_NEXT_AOD_CLICK",
            trackingData = Bundle.EMPTY,
        )
    }

    private fun trackPreviousClick() {
        trackingRepository.trackEvent(
            action = "ACTION_TYPE_PLAYER_PREVIOUS_CLICK",
            trackingData = Bundle.EMPTY,
        )
    }

    /**
     * Both skip directions call this for playlist AODs, so the resulting event can't tell next
     * from previous.
     */
    private fun trackPlaylistAodIncrement() {
        trackingRepository.trackEvent(
            "ACTION_TYPE_PLAYER_PLAYLIST_AOD_INCREMENT_ON_COMPLETION",
            trackingData = Bundle.EMPTY,
        )
    }

    /**
     * These are the raw codes matched in mapMediaState. Note that 9 is skip-to-previous and 10 is
     * skip-to-next, so swapping them would swap the two skip states.
     */
    companion object {
        private const val MEDIA_STOPPED_STATE = 1
        private const val MEDIA_PAUSED_STATE = 2
        private const val MEDIA_PLAYING_STATE = 3
        private const val MEDIA_SKIP_TO_NEXT_STATE = 10
        private const val MEDIA_SKIP_TO_PREVIOUS_STATE = 9
    }
}
