/*
 * Starts playback of an info thread by looking up the station by id, requiring its image url, and
 * then handing the PlayerRepository a MediaProgression that combines the caller's values with the
 * station's data. Any exception along the way, including a missing station or a missing image url,
 * comes back as a failed Result instead of being thrown.
 */
package com.talviren.domain.player.usecase

import com.talviren.domain.exception.DomainException
import javax.inject.Inject
import com.talviren.domain.player.repository.PlayerRepository
import com.talviren.domain.player.model.MediaProgression
import stationentity.imageUrl
import com.talviren.domain.station.GetStationByIdUseCase

class PlayInfoThreadUseCase @Inject constructor(
    private val playerRepository: PlayerRepository,
    private val getStationByIdUseCase: GetStationByIdUseCase,
) {
    suspend operator fun invoke(
        diffusionId: String,
        podcastId: String,
        position: Long,
        title: String,
        subtitle: String,
        stationId: String,
    ): Result<Unit> {
        return runCatching {
            val station = getStationByIdUseCase(stationId) ?: throw DomainException("Cannot find the image url of the station with id: $stationId")

            val imageUrl = station.imageUrl() ?: throw DomainException(
                "Cannot find the image url of the station with id: $stationId",
            )
            playerRepository.playInfoThread(
                MediaProgression(
                    diffusionId = diffusionId,
                    podcastId = podcastId,
                    position = position,
                    imageUrl = imageUrl,
                    title = title,
                    subtitle = subtitle,
                    stationId = stationId,
                    webRadioId = station.id.takeIf { it in station.brand.webRadioIds },
                    playerUrl = station.liveStream,
                    stationSlug = station.trackingName,
                ),
            )
        }
    }
}
