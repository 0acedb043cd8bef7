/*
 * Copies the fields of one player event, plus the signed-in user's UUID, into a Kirby media
 * description tagged as a MOVE event. Invoking the object only forwards to fillKirbyMedia, so both
 * entry points fill the media the same way.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.kirby.dsl.KirbyMediaDsl
import com.talviren.android.kirbytracker.model.EventType

internal class KirbyMediaBlock(
    private val useCase: TrackPlayerEventsUseCase,
    private val event: TrackPlayerEventsUseCase.PlayerEvent,
) : (KirbyMediaDsl) -> Unit {
    override fun invoke(media: KirbyMediaDsl) {
        fillKirbyMedia(media)
    }

    fun fillKirbyMedia(media: KirbyMediaDsl) {
        media.apply {
            // If no user UUID is available, an empty string is sent instead of null.
            setUserUuid(useCase.rfAccountManager.getUserUuid().orEmpty())
            setStationId(event.properties.stationId)
            setMediaLabel(event.properties.diffusionTitle)
            setDiffusionId(event.properties.diffusionId)
            // The diffusion title serves as both the media label and the diffusion name.
            setDiffusionName(event.properties.diffusionTitle)
            setShowId(event.properties.showId)
            setShowName(event.properties.showTitle)
            setChannelName(event.properties.station)
            setEventType(EventType.MOVE.value)
            // The Long duration is converted to Int, and a null duration is passed on as null.
            setDurationSec(event.properties.diffusionDurationSec?.toInt())
            setSeekFromPositionInSec(event.properties.seekFromPositionInSec)
            setSeekToPositionInSec(event.properties.seekToPositionInSec)
            // A seek or skip is the listener's own action, never an autoplay.
            setAutoPlay(false)
        }
    }
}
