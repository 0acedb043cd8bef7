/*
 * Builds a live DiffusionDto for one diffusion id by combining four flows: the diffusion lookup
 * result, its download, its listening history and the player state. On each combined emission it
 * updates the AOD repository as a side effect, either from the download entity or by adding the
 * diffusion itself. The resulting DTO is then switched onto the show flow for its id, so every new
 * DTO cancels the previous show subscription and re-attaches the show.
 */
package com.talviren.domain.diffusion.usecase

import com.talviren.android.cruiserapi.publicapi.utils.DiffusionUtils
import com.talviren.core.aod.AodRepository
import com.talviren.core.diffusion.DiffusionRepository
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto
import com.talviren.core.diffusion.model.DiffusionDtoMapper
import com.talviren.domain.history.DiffusionHistoryRepository
import com.talviren.core.mapper.common.DtoMappers
import com.talviren.domain.player.repository.PlayerRepository
import com.talviren.domain.show.ShowRepository
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.download.DownloadRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class GetDiffusionDtoUseCase @Inject constructor(
    private val diffusionRepository: DiffusionRepository,
    private val showRepository: ShowRepository,
    private val stationRepository: StationRepository,
    private val aodRepository: AodRepository,
    private val downloadRepository: DownloadRepository,
    private val diffusionHistoryRepository: DiffusionHistoryRepository,
    private val playerRepository: PlayerRepository,
) {

    /**
     * Built on first use only, from mapper dependencies created here rather than injected.
     */
    private val diffusionDtoMapper by lazy {
        DiffusionDtoMapper(
            DtoMappers.DiffusionDtoMapperDependencies()
        )
    }

    /**
     * combine emits nothing until each of the four sources has emitted at least once.
     * diffusionIdFallback is only ever compared against the player's station id.
     */
    operator fun invoke(diffusionId: String, diffusionIdFallback: String?): Flow<DiffusionDto> = combine(
        diffusionRepository.getDiffusion(diffusionId),
        downloadRepository.getDownload(diffusionId),
        diffusionHistoryRepository.getHistory(diffusionId),
        kotlinx.coroutines.flow.i.r(playerRepository.getState())
    ) { resultDiffusion, download, diffusionHistoryState, playerState ->
        when (resultDiffusion) {
            is DiffusionRepository.Result.Success -> {
                val diffusion = resultDiffusion.diffusion
                // A non-null download takes precedence: the add branch is skipped even when no
                // download entity is found.
                if (download != null) {
                    val downloadEntity = downloadRepository.getDownloadEntity(download.id)
                    if (downloadEntity != null) {
                        // update diffusion manifestations information
                        aodRepository.update(downloadEntity)
                    }
                } else if (DiffusionUtils.hasStreamableManifestationAvailable(diffusion.manifestations) && !diffusion.station?.id.isNullOrEmpty()) {
                    // add or update diffusion information if available on the aod database
                    aodRepository.add(diffusion)
                }

                // For example, if the player is on another diffusion of the same station, this is
                // true and the player state is kept.
                val isSamePlayerAsDiffusion =
                    (playerState?.id == diffusionId || playerState?.stationId == diffusion.station.id || playerState?.stationId == diffusionIdFallback)
                diffusionDtoMapper.map(
                    diffusion,
                    stationRepository.getStationDto(diffusion.station.id)
                ).copy(
                    // Keep playerState data only if it's the same diffusion.
                    playerState = playerState.takeIf { isSamePlayerAsDiffusion },
                    diffusionHistoryState = diffusionHistoryState,
                    download = download
                )
            }

            else -> {
                // A non-success result still updates the AOD data from the download entity, but
                // never adds anything.
                if (download != null) {
                    val downloadEntity = downloadRepository.getDownloadEntity(download.id)
                    if (downloadEntity != null) {
                        // update diffusion manifestations information
                        aodRepository.update(downloadEntity)
                    }
                }

                // Unlike the success branch, this DTO keeps the player state without checking
                // whether it matches the diffusion.
                DiffusionDto.create(
                    download = download,
                    playerState = playerState,
                    diffusionHistoryState = diffusionHistoryState,
                )
            }
        }
    }.flatMapLatest { dto -> showRepository.getShows(dto.id).map { show -> dto.copy(show = show) } }
}
