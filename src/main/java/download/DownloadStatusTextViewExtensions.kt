/*
 * Renders a row's download state onto a status text view. The text and the leading icon are chosen
 * from the state, and the view is hidden for READY. The progress percentage comes from the row's
 * byte counts.
 */
package download

import android.view.View
import com.talviren.design.R
import com.talviren.design.download.DownloadStatusTextView
import com.talviren.domain.download.model.DownloadPodcastEntity.DownloadPodcastStatus

/**
 * Shows a row's download state on the status text as [DownloadStatusTextView] shows a library
 * download's: downloaded, the progress while downloading, or the error; hidden otherwise.
 */
fun DownloadStatusTextView.setDownloadData(download: DownloadProperty) {
    // The view is made visible first so that every non-READY branch shows it. The READY branch
    // then overrides this, so a recycled view hidden earlier shows again when its state changes.
    visibility = View.VISIBLE
    when (download.status) {
        DownloadPodcastStatus.DOWNLOADED -> {
            setText(R.string.episode_cell_download_status_ended)
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_download_ended, 0, 0, 0)
        }
        DownloadPodcastStatus.DOWNLOADING -> {
            // This is an integer percentage that truncates. For example, 2,500,000 of 10,000,000
            // bytes gives 25, and 9,999 of 10,000 bytes gives 99. A total of zero or less gives 0
            // rather than dividing by zero.
            val progress = if (download.totalBytes > 0) (download.downloadedBytes * 100 / download.totalBytes).toInt() else 0
            // A progress of 0, whether there is no data yet or less than 1%, shows the waiting
            // text instead of "0%".
            text = if (progress > 0) {
                resources.getString(R.string.episode_cell_download_status_in_progress, progress)
            } else {
                resources.getString(R.string.episode_cell_download_status_waiting)
            }
            // Clears any icon that a DOWNLOADED or ERROR state left on this recycled view.
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        DownloadPodcastStatus.ERROR -> {
            setText(R.string.episode_cell_download_status_error)
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_download_error, 0, 0, 0)
        }
        DownloadPodcastStatus.READY -> visibility = View.GONE
    }
}
