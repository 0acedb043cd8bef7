/*
 * Turns a station, an optional listening history and an optional player state into one
 * DynamicProgressCircleProperty for an on-demand row. Each optional input yields its nested
 * property or null. The media type is always AOD, so live fields are never set.
 */
package progressmapper

import android.support.v4.media.session.PlaybackStateCompat
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleProperty
import com.talviren.domain.station.Station
import dh.DiffusionPlaybackEntity
import javax.inject.Inject
import player.PlayerStateEntity

/**
 * Builds the play button of an on-demand row: the station's colours, how far it was listened to,
 * and the player's state when the player holds this row's media.
 */
class DynamicProgressCirclePropertyMapper @Inject constructor() {

    /**
     * playableUid becomes playingItemId, the id that isActive compares with the player's
     * mediaAodDiffusionId.
     */
    fun buildProgress(
        playableUid: String,
        station: Station,
        diffusionPlaybackEntity: DiffusionPlaybackEntity?,
        playerState: PlayerStateEntity?,
        hasDescription: Boolean,
    ): DynamicProgressCircleProperty = DynamicProgressCircleProperty(
        playingItemId = playableUid,
        stationProperty = DynamicProgressCircleProperty.ProgressStationProperty(
            mainStationId = station.brand.mainStationId,
            stationId = station.id,
            primaryColorInt = station.brand.primaryColorInt,
            primaryDarkColorInt = station.brand.primaryDarkColorInt,
            secondaryColorInt = station.brand.secondaryColorInt,
        ),
        diffusionHistoryProperty = diffusionPlaybackEntity?.let {
            // Position and duration are truncated to Int; with playPosition 90 and duration 300,
            // the ring shows 90 of 300.
            DynamicProgressCircleProperty.ProgressDiffusionHistoryProperty(
                progress = it.playPosition.toInt(),
                progressMax = it.duration.toInt(),
                // An unstarted or finished episode shows the plain button.
                isDefaultState = !it.isStarted || it.isFinished,
            )
        },
        playerStateProperty = playerState?.let {
            // isLive is always false and the live station fields are empty because this mapper
            // only builds on-demand rows.
            DynamicProgressCircleProperty.ProgressPlayerStateProperty(
                isLive = false,
                state = when (it.state) {
                    // Only playing, buffering and connecting map to a state. Paused, stopped and
                    // every other state give null, which isActive treats as inactive.
                    PlaybackStateCompat.STATE_PLAYING -> DynamicProgressCircleProperty.State.PLAYING
                    PlaybackStateCompat.STATE_BUFFERING -> DynamicProgressCircleProperty.State.BUFFERING
                    PlaybackStateCompat.STATE_CONNECTING -> DynamicProgressCircleProperty.State.CONNECTING
                    else -> null
                },
                mediaAodDiffusionId = it.uuid,
                mediaLiveStationId = null,
                isMediaLiveStationLocal = false,
            )
        },
        mediaType = DynamicProgressCircleProperty.ProgressCircleMediaType.AOD,
        // Progress shows only for rows with a playable episode behind them.
        isProgressEnabled = hasDescription || diffusionPlaybackEntity != null,
    )
}
