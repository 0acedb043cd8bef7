/*
 * Defines the Room row for the download_podcast table that the DAO queries, one row per download
 * keyed by its string id.
 */
package fr.talviren.download.podcast.data.datasource.room

import androidx.room.Entity
import androidx.room.PrimaryKey

import fr.talviren.download.model.DownloadStatus

/**
 * Download model persisted with Room
 */
@Entity(
    tableName = "download_podcast"
)
/**
 * Only id, showId, manifestationUrl and manifestationDuration must be given; a new row otherwise
 * starts READY with zero bytes and times.
 */
data class DownloadPodcastEntity(
    @PrimaryKey val id: String,
    val diffusionTitle: String? = null,
    val diffusionDate: Long? = null,
    val diffusionDescription: String? = null,
    val showId: String,
    val showTitle: String? = null,
    val showArtId: String? = null,
    val showArtPath: String? = null,
    val manifestationUrl: String,
    val manifestationDuration: Int,
    val refStationName: String? = null,
    val status: DownloadStatus = DownloadStatus.READY,
    val downloadedBytes: Long = 0,
    val totalBytes: Long = 0,
    val creationTime: Long = 0,
    val downloadedTime: Long = 0,
    val filePath: String? = null,
)
