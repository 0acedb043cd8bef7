/*
 * Flat playback description of an AOD, built from either a server diffusion or a downloaded
 * podcast; the nested Mapper holds both conversions. Fields the source lacks stay null, so a
 * streamed item has no local art path, and a downloaded one has no authors, business reference or
 * category.
 */
package com.talviren.echoes.core.domain.aod.model

import com.talviren.android.cruiserapi.model.Diffusion
import com.talviren.android.cruiserapi.ws.request.ReqStation
import com.talviren.android.cruiserapi.ws.utils.DiffusionUtils
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.data.exception.DataException

import fr.talviren.download.podcast.model.DownloadPodcast

/**
 * What the player needs to play one AOD; start time and duration are in seconds.
 */
data class AodDto(
    val diffusionId: String,
    val diffusionTitle: String?,
    val diffusionStartTime: Long?,
    val diffusionAuthors: List<String>?,
    val showId: String?,
    val showTitle: String?,
    val showBusinessReference: String?,
    val showTalvirenCategory: String?,
    val artServerId: String?,
    val artLocalPath: String?,
    val trackPath: String?,
    val trackDuration: Int?,
    val refStation: RefStation?
) {

    /**
     * Stateless converter with no fields, so one instance can be reused for any number of
     * conversions.
     */
    class Mapper {

        /**
         * Streams the AOD manifestation; showArtId is the show image id sent along by the caller.
         */
        fun fromDiffusion(diffusion: Diffusion, showArtId: String?): AodDto {
            // When the diffusion has no AOD manifestation this is null, and the result then has no
            // track path and no duration.
            val manifestation = DiffusionUtils.getAodManifestation(diffusion.manifestations)
            return AodDto(
                diffusionId = diffusion.id,
                diffusionTitle = diffusion.title,
                diffusionStartTime = diffusion.startTime,
                diffusionAuthors = DiffusionUtils.getDiffusionAuthors(diffusion),
                showId = diffusion.show?.id,
                showTitle = diffusion.show?.title,
                showBusinessReference = diffusion.show?.businessReference,
                showTalvirenCategory = diffusion.show?.talvirenCategory,
                artServerId = showArtId,
                artLocalPath = null,
                trackPath = manifestation?.url,
                trackDuration = manifestation?.duration,
                refStation = refStationOf(diffusion.station?.id)
            )
        }

        /**
         * Plays the downloaded file and shows the stored show image.
         */
        fun fromDownloadPodcast(downloadPodcast: DownloadPodcast): AodDto = AodDto(
            diffusionId = downloadPodcast.id,
            diffusionTitle = downloadPodcast.diffusionTitle,
            diffusionStartTime = downloadPodcast.diffusionDate,
            diffusionAuthors = null,
            showId = downloadPodcast.showId,
            showTitle = downloadPodcast.showTitle,
            showBusinessReference = null,
            showTalvirenCategory = null,
            artServerId = downloadPodcast.showArtId,
            artLocalPath = downloadPodcast.showArtPath,
            trackPath = downloadPodcast.filePath,
            trackDuration = downloadPodcast.manifestationDuration,
            refStation = downloadPodcast.refStationName?.let(RefStation::valueOf)
        )

        /**
         * A null from ReqStation.valueFromId skips the RefStation lookup, and a DataException from
         * either lookup becomes a null refStation instead of failing the whole mapping; other
         * exceptions still propagate.
         */
        private fun refStationOf(stationId: String?): RefStation? = try {
            ReqStation.valueFromId(stationId)?.let { RefStation.valueFromReqStation(it) }
        } catch (exception: DataException) {
            null
        }
    }
}
