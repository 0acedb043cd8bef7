/*
 * Maps one schedule row and its station to the play button's properties: buildProgress supplies a
 * base value, then each row kind overrides part of it. A row with a diffusion has its player state
 * replaced outright, so whatever state buildProgress built for it is discarded. hasDescription is
 * true only for a diffusion row whose description is not null.
 */
package com.talviren.radio.talviren.android.screen.schedule.day.model

import com.talviren.design.atoms.progressbutton.DynamicProgressCircleProperty
import com.talviren.domain.station.Station
import progressmapper.DynamicProgressCirclePropertyMapper
import scheduleitem.ScheduleDayItemEntity
import scheduleitem.ScheduleDayItemEntity.ScheduleDayItemWithDiffusionEntity
import scheduleitem.ScheduleDayItemEntity.ScheduleDayLiveItemEntity

/**
 * The play button of a schedule row: the station's live for the row on air (its player state
 * when the player is on this station), the row's diffusion otherwise (playing while the player
 * holds it); null for a row without a diffusion.
 */
internal fun DynamicProgressCirclePropertyMapper.map(
    scheduleDayItemEntity: ScheduleDayItemEntity,
    stationEntity: Station,
): DynamicProgressCircleProperty? = when (scheduleDayItemEntity) {
    is ScheduleDayLiveItemEntity ->
        buildProgress(stationEntity.id, stationEntity, null, scheduleDayItemEntity.live, hasDescription = false).let {
            // The live row keeps buildProgress's player state but forces it live on this station
            // with no diffusion id; if buildProgress gave no player state, it stays null.
            it.copy(
                mediaType = DynamicProgressCircleProperty.ProgressCircleMediaType.LIVE,
                playerStateProperty = it.playerStateProperty?.copy(
                    isLive = true,
                    mediaAodDiffusionId = null,
                    mediaLiveStationId = stationEntity.id,
                ),
            )
        }
    is ScheduleDayItemWithDiffusionEntity -> scheduleDayItemEntity.diffusion?.let { diffusion ->
        buildProgress(
            diffusion.id,
            stationEntity,
            diffusion.playback,
            null,
            hasDescription = scheduleDayItemEntity.description != null,
        ).copy(
            playerStateProperty = DynamicProgressCircleProperty.ProgressPlayerStateProperty(
                isLive = false,
                state = DynamicProgressCircleProperty.State.PLAYING,
                mediaAodDiffusionId = diffusion.id,
                mediaLiveStationId = null,
                isMediaLiveStationLocal = false,
            ).takeIf { diffusion.isPlaying },
        )
    }
}
