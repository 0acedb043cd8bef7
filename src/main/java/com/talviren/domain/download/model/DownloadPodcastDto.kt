/*
 * Turns a stored download row, plus its station, optional listening history and optional player
 * state, into one read model for the domain layer. The nested mapper returns null when no station
 * is given. It folds the stored status into four values and resolves the artwork path from the
 * row, and copies the other fields over unchanged.
 */
package com.talviren.domain.download.model

import com.talviren.domain.station.model.StationDto
import fr.talviren.download.data.datasource.room.DownloadEntity
import ed.ArtPathResolver
import fe.DiffusionStateInfo
import od.HistoryDto

data class DownloadPodcastDto(
    val id: String,
    val stationDto: StationDto,
    val diffusionTitle: String?,
    val diffusionDate: Long,
    val diffusionDescription: String?,
    val showTitle: String?,
    val showKind: String?,
    val serieId: String?,
    val serieTitle: String?,
    val showArtPath: String?,
    val manifestationDuration: Int,
    val manifestationUrl: String,
    val status: DownloadStatusDto,
    val downloadedBytes: Long,
    val totalBytes: Long,
    val filePath: String?,
    val historyDto: HistoryDto?,
    val playerStateDto: DiffusionStateInfo?,
) {

    object DownloadPodcastDtoMapper {
        fun map(
            stationDto: StationDto?,
            entity: DownloadEntity,
            diffusionHistoryDto: HistoryDto? = null,
            playerStateDto: DiffusionStateInfo? = null,
        ): DownloadPodcastDto? {
            // A download without its station yields no model, so callers get null rather than a
            // partly filled object.
            if (stationDto == null) return null

            // Only ERROR, DOWNLOADING and DOWNLOADED keep their meaning, and any other stored
            // status (for example a queued or unknown one) is shown as READY.
            val downloadStatus = when (entity.status) {
                DownloadDataStatus.ERROR -> DownloadStatusDto.ERROR
                DownloadDataStatus.DOWNLOADING -> DownloadStatusDto.DOWNLOADING
                DownloadDataStatus.DOWNLOADED -> DownloadStatusDto.DOWNLOADED
                else -> DownloadStatusDto.READY
            }

            return DownloadPodcastDto(
                id = entity.id,
                stationDto = stationDto,
                diffusionTitle = entity.diffusionTitle,
                diffusionDate = entity.diffusionDate ?: 0,
                diffusionDescription = entity.diffusionDescription,
                showTitle = entity.showTitle,
                showKind = entity.showKind,
                serieId = entity.serieId,
                serieTitle = entity.serieTitle,
                showArtPath = ArtPathResolver.resolve(entity),
                manifestationDuration = entity.manifestationDuration,
                manifestationUrl = entity.manifestationUrl,
                status = downloadStatus,
                downloadedBytes = entity.downloadedBytes,
                totalBytes = entity.totalBytes,
                filePath = entity.filePath,
                historyDto = diffusionHistoryDto,
                playerStateDto = playerStateDto,
            )
        }
    }

    /**
     * Status values exposed to the domain, and READY also covers every stored status not matched
     * by the mapper.
     */
    enum class DownloadStatusDto {
        ERROR,
        READY,
        DOWNLOADING,
        DOWNLOADED
    }
}
