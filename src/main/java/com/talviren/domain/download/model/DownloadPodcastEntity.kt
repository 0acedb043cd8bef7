/*
 * Holds one downloadable podcast episode: diffusion, show and series metadata, the manifestation
 * URL and duration, the download status with byte counts, the local file path, and optional
 * playback history and player state.
 */
package com.talviren.domain.download.model

import dh.DiffusionPlaybackEntity
import com.talviren.domain.station.Station
import player.PlayerStateEntity

data class DownloadPodcastEntity(
    val id: String,
    val stationEntity: Station,
    val diffusionTitle: String?,
    val diffusionDate: Long,
    val diffusionDescription: String?,
    val showId: String?,
    val showTitle: String?,
    val showKind: String?,
    val serieId: String?,
    val serieTitle: String?,
    val showArtId: String?,
    val showArtPath: String?,
    val manifestationDuration: Int,
    val manifestationUrl: String,
    val diffusionHistoryEntity: DiffusionPlaybackEntity?,
    val status: DownloadPodcastStatus,
    val downloadedBytes: Long,
    val totalBytes: Long,
    val filePath: String?,
    val playerStateEntity: PlayerStateEntity?,
) {
    /**
     * These are the lifecycle states of a download, and their declaration order sets each
     * constant's ordinal.
     */
    enum class DownloadPodcastStatus {
        ERROR,
        READY,
        DOWNLOADING,
        DOWNLOADED,
    }
}
