/*
 * Models a diffusion's download state as a closed set, so exhaustive when expressions over it
 * cover all three cases.
 */
package diffusion

import download.DownloadPodcast

/** Where a diffusion stands for download: already a podcast download, ready to download, or not downloadable. */
sealed class DiffusionDownloadStatus {
    data class Podcast(val podcast: DownloadPodcast) : DiffusionDownloadStatus()

    object Ready : DiffusionDownloadStatus()

    object Unavailable : DiffusionDownloadStatus()
}
