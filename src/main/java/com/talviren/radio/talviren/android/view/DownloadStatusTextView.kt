/*
 * Shows an episode's download state as a text label with an optional leading icon. updateStatus
 * converts the screen DTO's status into the nested Status enum, then picks the text, icon and
 * visibility for that state in one pass. The view keeps no state of its own between calls.
 */
package com.talviren.radio.talviren.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto.DownloadStatus

class DownloadStatusTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {}

    enum class Status {
        ERROR,
        READY,
        DOWNLOADING,
        DOWNLOADED
    }

    /**
     * Only the three listed statuses keep their meaning; every other DTO value becomes READY,
     * which updateStatus treats as hidden.
     */
    private fun DownloadStatus.toStatus(): DownloadStatusTextView.Status = when (this) {
        DownloadStatus.DOWNLOADING -> DownloadStatusTextView.Status.DOWNLOADING
        DownloadStatus.DOWNLOADED -> DownloadStatusTextView.Status.DOWNLOADED
        DownloadStatus.ERROR -> DownloadStatusTextView.Status.ERROR
        else -> DownloadStatusTextView.Status.READY
    }

    fun updateStatus(downloadStatus: DownloadStatus, duration: Long, downloadedAmount: Long) {
        val status = downloadStatus.toStatus()
        val visibility = when (status) {
            DownloadStatusTextView.Status.DOWNLOADING -> {
                // Percentage by integer division, with duration as the total: 30 of 120 gives 25.
                // A duration of zero or less yields 0 instead of being divided by.
                val progress = if (duration > 0L) (downloadedAmount * 100L / duration).toInt() else 0
                if (progress <= 0) {
                    setText(R.string.episode_cell_download_status_waiting)
                } else {
                    text = resources.getString(R.string.episode_cell_download_status_in_progress, progress)
                }
                // Cleared so that an icon from an earlier downloaded or error state does not stay
                // next to the progress text.
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                View.VISIBLE
            }
            DownloadStatusTextView.Status.DOWNLOADED -> {
                setText(R.string.episode_cell_download_status_ended)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_download_ended, 0, 0, 0)
                View.VISIBLE
            }
            DownloadStatusTextView.Status.ERROR -> {
                setText(R.string.episode_cell_download_status_error)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_download_error, 0, 0, 0)
                View.VISIBLE
            }
            else -> GONE
        }
        setVisibility(visibility)
    }
}
