package com.talviren.domain.analytic.usecase

import com.talviren.analytics.kirby.dsl.KirbyMediaDsl
import com.talviren.android.kirbytracker.model.EventType
import com.talviren.domain.utils.extension.orEmpty

internal class KirbyMediaBlock(
    private val useCase: TrackPlayerEventsUseCase,
    private val event: TrackPlayerEventsUseCase.PlayerEvent,
) : (KirbyMediaDsl) -> Unit {
    override fun invoke(media: KirbyMediaDsl) {
        fillKirbyMedia(media)
    }

    /**
     * The title fills both the media label and the diffusion name.
     */
    fun fillKirbyMedia(media: KirbyMediaDsl) {
        media.apply {
            setUserUuid(useCase.rfAccountManager.userUuid.orEmpty())
            setStationId(event.properties.stationId)
            setMediaLabel(event.properties.title)
            setDiffusionId(event.properties.diffusionId)
            setDiffusionName(event.properties.title)
            setShowId(event.properties.showId)
            setShowName(event.properties.podcast)
            setChannelName(event.properties.station)
            // The event type is always MOVE, whatever kind of player event is tracked.
            setEventType(EventType.MOVE.value)
            // A missing duration stays null instead of being converted.
            setDurationSec(event.properties.durationSec?.toInt())
            setSeekFromPositionInSec(event.properties.seekFrom)
            setSeekToPositionInSec(event.properties.seekTo)
            setAutoPlay(event.properties.autoPlay)
        }
    }
}
