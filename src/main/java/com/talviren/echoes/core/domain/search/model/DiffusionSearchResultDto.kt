/*
 * Builds display items for search results from API diffusions, joining each one with its history
 * entry and downloaded podcast by matching id. Mapper.fromEntities walks the list, works out the
 * last-item flag, looks up the matches and hands them to fromEntity. An item whose station cannot
 * be resolved raises DomainException there, so it is logged and left out instead of failing the
 * whole list.
 */
package com.talviren.echoes.core.domain.search.model

import com.talviren.android.cruiserapi.model.Diffusion
import com.talviren.android.cruiserapi.ws.request.ReqStation
import com.talviren.android.cruiserapi.ws.utils.DiffusionUtils
import com.talviren.echoes.core.data.echoes.history.entity.DiffusionHistory
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.data.exception.DataException
import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto
import com.talviren.echoes.core.domain.exception.DomainException
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.echoes.core.domain.utils.ImageIdUtils
import com.talviren.echoes.core.utils.Log

import fr.talviren.download.podcast.model.DownloadPodcast

/**
 * Dto for search result item to be displayed
 */
data class DiffusionSearchResultDto(
    val id: String,
    val title: String?,
    val showTitle: String?,
    val showArtId: String?,
    val showTheme: String?,
    val startTime: Long = -1L,
    val duration: Int = -1,
    val refStation: RefStation?,
    val isLastItem: Boolean,
    val diffusionHistoryDto: DiffusionHistoryDto?,
    val downloadPodcastDto: DownloadPodcastDto?,
) {

    class Mapper(
        private val diffusionHistoryDtoMapper: DiffusionHistoryDto.Mapper,
        private val downloadPodcastDtoMapper: DownloadPodcastDto.Mapper,
    ) {

        companion object {
            private val LOG_TAG = Mapper::class.java.simpleName
        }

        fun fromEntities(
            diffusions: List<Diffusion>,
            diffusionHistoryList: List<DiffusionHistory>,
            downloadPodcasts: List<DownloadPodcast>,
        ): List<DiffusionSearchResultDto> {
            return diffusions.mapIndexedNotNull { index: Int, diffusion: Diffusion ->
                try {
                    // Compared against the input size, so with 3 diffusions only index 2 gives 3
                    // >= 3 and is flagged, whether or not other items are skipped later.
                    val isLastItem = index + 1 >= diffusions.size
                    // Each lookup scans its whole list for every diffusion, and if an id appears
                    // more than once, the first match is used.
                    val diffusionHistory =
                        diffusionHistoryList.find { it?.diffusionId == diffusion.id }
                    val downloadPodcast =
                        downloadPodcasts.find { it.id == diffusion.id }
                    fromEntity(
                        diffusion = diffusion,
                        isLastItem = isLastItem,
                        diffusionHistory = diffusionHistory,
                        downloadPodcast = downloadPodcast
                    )
                } catch (e: DomainException) {
                    // Only DomainException is caught here. Any other exception from mapping
                    // propagates and aborts the whole list.
                    Log.w(LOG_TAG, "Had to skip item during list mapping.", e)
                    null
                }
            }
        }

        private fun fromEntity(
            diffusion: Diffusion,
            isLastItem: Boolean,
            diffusionHistory: DiffusionHistory?,
            downloadPodcast: DownloadPodcast?,
        ): DiffusionSearchResultDto {
            // The station is resolved in two steps. First the raw id becomes a ReqStation, and an
            // id that has no match throws.
            val reqStation = ReqStation.valueFromId(diffusion.station?.id)
                ?: throw DomainException(
                    "Diffusion with not recognized station.id cannot be mapped to DiffusionSearchResultDto: $diffusion"
                )
            // The DataException from the second step is rewrapped as DomainException so that the
            // catch in fromEntities skips this item.
            val refStation = try {
                RefStation.valueFromReqStation(reqStation)
            } catch (e: DataException) {
                throw DomainException(
                    "Diffusion cannot be mapped to DiffusionSearchResultDto: $diffusion",
                    e
                )
            }
            // Duration comes from the manifestation that DiffusionUtils picks. If there is none,
            // the -1 sentinel is used, matching the default of the field.
            val aodManifestation = DiffusionUtils.getAodManifestation(diffusion.manifestations)
            return DiffusionSearchResultDto(
                id = diffusion.id,
                title = diffusion.title,
                showTitle = diffusion.show?.title,
                showArtId = ImageIdUtils.extractSquareBannerImageId(diffusion.show?.visuals),
                showTheme = diffusion.show?.themes?.getOrNull(0)?.name,
                startTime = diffusion.startTime ?: -1L,
                duration = aodManifestation?.duration ?: -1,
                refStation = refStation,
                isLastItem = isLastItem,
                diffusionHistoryDto = diffusionHistory?.let(diffusionHistoryDtoMapper::fromEntity),
                downloadPodcastDto = downloadPodcast?.let {
                    // The download mapper also receives the raw history entity, which may be null,
                    // not the mapped history DTO.
                    downloadPodcastDtoMapper.fromEntity(it, diffusionHistory)
                },
            )
        }
    }
}
