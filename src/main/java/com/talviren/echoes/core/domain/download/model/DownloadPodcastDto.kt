/*
 * Converts stored download records into display objects, optionally attaching playback history.
 * The Mapper pairs each download entity with the history entry whose diffusionId equals the entity
 * id. It then copies the fields across, defaulting a missing date and any unlisted status.
 */
package com.talviren.echoes.core.domain.download.model

import com.talviren.echoes.core.data.echoes.history.entity.DiffusionHistory
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.download.utils.extension.artPathWithPrefix
import com.talviren.echoes.core.domain.history.model.DiffusionHistoryDto
import fr.talviren.download.model.DownloadStatus
import fr.talviren.download.podcast.model.DownloadPodcast

/**
 * A null historyDto means no matching history entry was supplied to the mapper.
 */
data class DownloadPodcastDto(
    val id: String,
    val diffusionTitle: String? = null,
    val diffusionDate: Long,
    val diffusionDescription: String? = null,
    val showTitle: String? = null,
    val showArtPath: String? = null,
    val manifestationDuration: Int,
    val manifestationUrl: String,
    val status: DownloadStatusDto = DownloadStatusDto.READY,
    val downloadedBytes: Long,
    val totalBytes: Long,
    val filePath: String? = null,
    val refStation: RefStation? = null,
    val historyDto: DiffusionHistoryDto?,
) {
    enum class DownloadStatusDto {
        ERROR,
        READY,
        DOWNLOADING,
        DOWNLOADED,
    }

    class Mapper(
        private val diffusionHistoryDtoMapper: DiffusionHistoryDto.Mapper,
    ) {
        /**
         * Runs a linear find over the history list for every entity, so the cost grows with
         * entities times history entries; the first match wins when ids repeat.
         */
        fun fromEntities(
            entities: List<DownloadPodcast>,
            diffusionHistoryList: List<DiffusionHistory>,
        ): List<DownloadPodcastDto> = entities.map { entity ->
            fromEntity(
                entity,
                diffusionHistoryList.find { it.diffusionId == entity.id },
            )
        }

        /**
         * A null diffusionDate becomes 0L. A non-null refStationName must exactly match a
         * RefStation constant name, otherwise valueOf throws IllegalArgumentException.
         */
        fun fromEntity(
            entity: DownloadPodcast,
            diffusionHistory: DiffusionHistory? = null,
        ): DownloadPodcastDto = DownloadPodcastDto(
            id = entity.id,
            diffusionTitle = entity.diffusionTitle,
            diffusionDate = entity.diffusionDate ?: 0L,
            diffusionDescription = entity.diffusionDescription,
            showTitle = entity.showTitle,
            showArtPath = entity.artPathWithPrefix,
            manifestationDuration = entity.manifestationDuration,
            manifestationUrl = entity.manifestationUrl,
            status = when (entity.status) {
                // Only these three statuses map one to one; every other DownloadStatus value falls
                // through to READY.
                DownloadStatus.ERROR -> DownloadStatusDto.ERROR
                DownloadStatus.DOWNLOADING -> DownloadStatusDto.DOWNLOADING
                DownloadStatus.DOWNLOADED -> DownloadStatusDto.DOWNLOADED
                else -> DownloadStatusDto.READY
            },
            downloadedBytes = entity.downloadedBytes,
            totalBytes = entity.totalBytes,
            filePath = entity.filePath,
            refStation = entity.refStationName?.let(RefStation::valueOf),
            historyDto = diffusionHistory?.let { diffusionHistoryDtoMapper.fromEntity(it) },
        )
    }
}
