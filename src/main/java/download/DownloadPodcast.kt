/*
 * The download button's model: the status, the total and downloaded byte counts, and a nested
 * theme that holds the station's colour.
 */
package download

import androidx.annotation.ColorInt
import com.talviren.design.download.DownloadStatus

/** A podcast's download as the download button shows it: its state, its sizes in bytes and its colour. */
data class DownloadPodcast(
    val downloadStatus: DownloadStatus,
    val downloadSize: Long,
    val downloadedSize: Long,
    val theme: Theme,
) {
    /** The colours of the podcast's station; the progress is drawn in the primary one. */
    data class Theme(val colors: Colors)

    /**
     * primaryColor is a packed ARGB colour value, not a resource id.
     */
    data class Colors(@ColorInt val primaryColor: Int)
}
