package fr.talviren.download.podcast.model

import fr.talviren.download.model.Download
import fr.talviren.download.model.DownloadStatus
import fr.talviren.download.podcast.data.datasource.room.DownloadPodcastEntity

/**
 * Defaults describe a new entry: status READY, zero bytes downloaded and zero total, zero times,
 * and no file path. Only id, showId and manifestationUrl must be supplied.
 */
data class DownloadPodcast(
  /** Id of the element to download. */
  val id: String,
  /** Podcast diffusion's title. */
  val diffusionTitle: String? = null,
  /** Podcast broadcast date. */
  val diffusionDate: Long? = null,
  /** Podcast diffusion's description. */
  val diffusionDescription: String? = null,
  /** Podcast show's id. */
  val showId: String,
  /** Podcast show's title. */
  val showTitle: String? = null,
  /** Podcast show's artId. */
  val showArtId: String? = null,
  /** Podcast show's art local path. */
  val showArtPath: String? = null,
  /** Podcast download url. */
  val manifestationUrl: String,
  /** Podcast duration. */
  val manifestationDuration: Int = 0,
  /** Podcast reference station. */
  val refStationName: String? = null,
  /** Podcast download status. */
  val status: DownloadStatus = DownloadStatus.READY,
  /** Podcast downloaded data size. */
  val downloadedBytes: Long = 0,
  /** Podcast to download data size. */
  val totalBytes: Long = 0,
  /** Podcast creation time on device. */
  val creationTime: Long = 0,
  /** Podcast download date on device. */
  val downloadedTime: Long = 0,
  /** Podcast path located on device. */
  val filePath: String? = null
) {
  /**
   * Converts between the public model, the Room entity and the generic Download, with fields
   * copied one to one.
   */
  class Mapper {
    fun from(entity: DownloadPodcastEntity) =
      DownloadPodcast(
        id = entity.id,
        diffusionTitle = entity.diffusionTitle,
        diffusionDate = entity.diffusionDate,
        diffusionDescription = entity.diffusionDescription,
        showId = entity.showId,
        showTitle = entity.showTitle,
        showArtId = entity.showArtId,
        showArtPath = entity.showArtPath,
        manifestationUrl = entity.manifestationUrl,
        manifestationDuration = entity.manifestationDuration,
        refStationName = entity.refStationName,
        status = entity.status,
        downloadedBytes = entity.downloadedBytes,
        totalBytes = entity.totalBytes,
        creationTime = entity.creationTime,
        downloadedTime = entity.downloadedTime,
        filePath = entity.filePath
      )

    /**
     * Inverse of from: every field is copied back, so from(to(x)) equals x for this data class.
     */
    fun to(downloadPodcast: DownloadPodcast): DownloadPodcastEntity =
      DownloadPodcastEntity(
        id = downloadPodcast.id,
        diffusionTitle = downloadPodcast.diffusionTitle,
        diffusionDate = downloadPodcast.diffusionDate,
        diffusionDescription = downloadPodcast.diffusionDescription,
        showId = downloadPodcast.showId,
        showTitle = downloadPodcast.showTitle,
        showArtId = downloadPodcast.showArtId,
        showArtPath = downloadPodcast.showArtPath,
        manifestationUrl = downloadPodcast.manifestationUrl,
        manifestationDuration = downloadPodcast.manifestationDuration,
        refStationName = downloadPodcast.refStationName,
        status = downloadPodcast.status,
        downloadedBytes = downloadPodcast.downloadedBytes,
        totalBytes = downloadPodcast.totalBytes,
        creationTime = downloadPodcast.creationTime,
        downloadedTime = downloadPodcast.downloadedTime,
        filePath = downloadPodcast.filePath
      )

    /**
     * Only id, url, title and art are carried over; status, sizes and paths are dropped. A null
     * diffusionTitle becomes an empty string. artPath is filled from showArtPath (the local art
     * path), not from showArtId.
     */
    fun toDownload(downloadPodcast: DownloadPodcast): Download =
      Download(
        id = downloadPodcast.id,
        url = downloadPodcast.manifestationUrl,
        label = downloadPodcast.diffusionTitle.orEmpty(),
        artPath = downloadPodcast.showArtPath
      )
  }
}
