/*
 * Shows one line of download status with a leading icon, driven entirely by the status of the
 * Download passed to setDownloadData. The downloaded, downloading and error states make the view
 * visible with their own text and icon. Every other status leaves the text and icon as they were
 * and hides the view.
 */
package com.talviren.design.download

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.talviren.design.R
import fr.talviren.download.model.Download
import fr.talviren.download.model.DownloadStatus

class DownloadStatusTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attributeSet, defStyle) {

    fun setDownloadData(downloadStatusDto: Download) {
        // Starts as GONE, so any status without its own branch hides the view.
        var newVisibility = View.GONE

        when (downloadStatusDto.status) {
            DownloadStatus.DOWNLOADED -> {
                newVisibility = View.VISIBLE

                setText(R.string.episode_cell_download_status_ended)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_download_ended, 0, 0, 0)
            }
            DownloadStatus.DOWNLOADING -> {
                newVisibility = View.VISIBLE

                // Percentage from byte counts with integer division: 512 of 2048 bytes gives 25. A
                // total of zero or less gives 0 instead of dividing by zero.
                val progress = if (downloadStatusDto.totalBytes > 0) {
                    (downloadStatusDto.downloadedBytes * 100 / downloadStatusDto.totalBytes).toInt()
                } else {
                    0
                }

                // At 0% the waiting message is shown instead of a percentage, so a download with
                // no bytes yet reads as waiting.
                text = if (progress > 0) {
                    resources.getString(
                        R.string.episode_cell_download_status_in_progress,
                        progress
                    )
                } else {
                    resources.getString(R.string.episode_cell_download_status_waiting)
                }
                // The in-progress state has no icon, so any icon left from a previous status is
                // cleared.
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            DownloadStatus.ERROR -> {
                newVisibility = View.VISIBLE

                setText(R.string.episode_cell_download_status_error)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_download_error, 0, 0, 0)
            }
            else -> {
                // Do nothing
            }
        }

        visibility = newVisibility
    }

    companion object
}
