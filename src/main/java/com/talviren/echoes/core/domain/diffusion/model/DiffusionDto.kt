/*
 * Turns API diffusions, plus local listening history, downloaded podcasts and favourite show ids,
 * into DiffusionDto values, and turns a DiffusionDto back into a DownloadPodcast for storage. The
 * list methods of Mapper pair each diffusion with its history and download by id, then pass it to
 * fromEntity. fromEntity resolves the station and throws DomainException for diffusions it cannot
 * map. The list methods log such a failure and drop that item instead of failing the whole list.
 * Identity of a DiffusionDto rests on id alone.
 */
package com.talviren.echoes.core.domain.diffusion.model

import com.talviren.android.cruiserapi.model.Diffusion
import com.talviren.android.cruiserapi.model.Taxonomy
import com.talviren.android.cruiserapi.model.Visual
import com.talviren.android.cruiserapi.ws.request.ReqStation
import com.talviren.android.cruiserapi.ws.utils.DiffusionUtils
import com.talviren.echoes.core.data.echoes.history.entity.DiffusionHistory
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.data.exception.DataException
import com.talviren.echoes.core.domain.download.model.DownloadPodcastDto
import com.talviren.echoes.core.domain.exception.DomainException
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import com.talviren.echoes.core.domain.manifestation.model.ManifestationDto
import com.talviren.echoes.core.domain.utils.ImageIdUtils
import com.talviren.echoes.core.utils.Log

import fr.talviren.download.podcast.model.DownloadPodcast

/**
 * startTime is -1 when the source diffusion has no start time, because fromEntity maps a null
 * value to -1.
 */
data class DiffusionDto(
    val id: String,
    val title: String,
    val startTime: Long = -1,
    val standFirst: String?,
    val path: String?,
    val showId: String,
    val showTitle: String,
    val showThemes: List<Taxonomy>?,
    val showVisuals: List<Visual>?,
    val diffusionMainArtId: String?,
    val isFavouriteShow: Boolean,
    val refStation: RefStation,
    val historyDto: DiffusionHistoryDto?,
    val manifestationDto: ManifestationDto?,
    val downloadableManifestationDto: ManifestationDto?,
    val downloadPodcastDto: DownloadPodcastDto?
) {

    // Two diffusions are considered equal when they share the same id.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes instead of using `is` keeps equals symmetric; a null other
        // yields a null class and so returns false.
        if (other?.javaClass != javaClass) return false

        // This cast cannot fail, because the class check above has already passed.
        other as DiffusionDto

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing only id matches equals, so a copy() with a different title still lands in the
        // same set or map slot as the original.
        return id.hashCode()
    }

    /**
     * Holds only the three sub-mappers, which turn nested history, manifestation and download
     * entities into their DTOs; it keeps no other state.
     */
    class Mapper(
        private val manifestationDtoMapper: ManifestationDto.Mapper,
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
            favouriteShowIds: List<String>
        ): List<DiffusionDto> {
            // Each lookup is a linear find, so the cost grows with diffusions times list sizes;
            // with duplicate ids, only the first match is used.
            return diffusions
                .mapNotNull {
                    try {
                        // isFavouriteShow is true when the show id is in favouriteShowIds, e.g.
                        // show id "s1" with favourites ["s1"]; a diffusion without a show never
                        // matches.
                        fromEntity(
                            diffusion = it,
                            diffusionHistory = diffusionHistoryList.find { history ->
                                history.diffusionId == it.id
                            },
                            downloadPodcast = downloadPodcasts.find { downloadPodcast ->
                                downloadPodcast.id == it.id
                            },
                            isFavouriteShow = favouriteShowIds.find { favId ->
                                favId == it.show?.id
                            } != null
                        )
                    } catch (exception: DomainException) {
                        // Only DomainException is caught, so any other exception from fromEntity
                        // still aborts the whole list.
                        Log.w(LOG_TAG, "Had to skip item during list mapping.", exception)
                        null
                    }
                }
        }

        /**
         * Same pairing as the overload above, but the single isFavouriteShow flag is applied to
         * every diffusion in the list.
         */
        fun fromEntities(
            diffusions: List<Diffusion>,
            diffusionHistoryList: List<DiffusionHistory>,
            downloadPodcasts: List<DownloadPodcast>,
            isFavouriteShow: Boolean
        ): List<DiffusionDto> {
            return diffusions.mapNotNull {
                try {
                    fromEntity(
                        diffusion = it,
                        diffusionHistory = diffusionHistoryList.find { history ->
                            history.diffusionId == it.id
                        },
                        downloadPodcast = downloadPodcasts.find { downloadPodcast ->
                            downloadPodcast.id == it.id
                        },
                        isFavouriteShow = isFavouriteShow
                    )
                } catch (exception: DomainException) {
                    Log.w(LOG_TAG, "Had to skip item during list mapping.", exception)
                    null
                }
            }
        }

        fun fromEntity(
            diffusion: Diffusion,
            diffusionHistory: DiffusionHistory?,
            downloadPodcast: DownloadPodcast?,
            isFavouriteShow: Boolean = false
        ): DiffusionDto {
            // Rejects a missing station or a null or empty station id before the lookup below.
            if (diffusion.station?.id.isNullOrEmpty()) {
                throw DomainException("Diffusion with empty or null station.id cannot be mapped to DiffusionDto: $diffusion")
            }

            // A null from valueFromId means the id is unknown, and that is treated as unmappable
            // too.
            val reqStation = ReqStation.valueFromId(diffusion.station.id)
                ?: throw DomainException("Diffusion with station.id not recognized cannot be mapped to DiffusionDto: ${diffusion.station.id}")

            // Wrapping DataException as DomainException, with its cause kept, lets the list
            // mappers skip this item rather than crash.
            val refStation = try {
                RefStation.valueFromReqStation(reqStation)
            } catch (exception: DataException) {
                throw DomainException("Diffusion cannot be mapped to DiffusionDto: $diffusion", exception)
            }

            return DiffusionDto(
                id = diffusion.id,
                title = diffusion.title,
                startTime = diffusion.startTime ?: -1,
                standFirst = diffusion.standfirst,
                path = diffusion.path,
                showId = diffusion.show.id,
                showTitle = diffusion.show.title,
                showThemes = diffusion.show.themes,
                showVisuals = diffusion.show.visuals,
                diffusionMainArtId = diffusion.mainImage,
                refStation = refStation,
                historyDto = diffusionHistory?.let { diffusionHistoryDtoMapper.fromEntity(it) },
                isFavouriteShow = isFavouriteShow,
                manifestationDto = DiffusionUtils
                    .getAodManifestation(diffusion.manifestations)
                    ?.let { manifestationDtoMapper.fromEntity(it) },
                downloadableManifestationDto = DiffusionUtils
                    .getDownloadableManifestation(diffusion.manifestations)
                    ?.let { manifestationDtoMapper.fromEntity(it) },
                downloadPodcastDto = downloadPodcast?.let { downloadPodcastDtoMapper.fromEntity(it) }
            )
        }

        /**
         * Precondition: downloadableManifestationDto must be set, or the !! below throws. A null
         * url is stored as an empty string.
         */
        fun toDownloadPodcast(diffusionDto: DiffusionDto, imagePath: String): DownloadPodcast {
            // showArtPath takes the caller's imagePath, while showArtId is drawn from the show
            // visuals; refStationName stores the enum constant name.
            return DownloadPodcast(
                id = diffusionDto.id,
                diffusionTitle = diffusionDto.title,
                diffusionDate = diffusionDto.startTime,
                diffusionDescription = diffusionDto.standFirst,
                showId = diffusionDto.showId,
                showTitle = diffusionDto.showTitle,
                showArtId = ImageIdUtils.extractSquareBannerImageId(diffusionDto.showVisuals),
                showArtPath = imagePath,
                manifestationUrl = diffusionDto.downloadableManifestationDto!!.url.orEmpty(),
                manifestationDuration = diffusionDto.downloadableManifestationDto.duration,
                refStationName = diffusionDto.refStation.name
            )
        }
    }
}
