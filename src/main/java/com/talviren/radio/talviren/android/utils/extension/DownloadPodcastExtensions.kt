package com.talviren.radio.talviren.android.utils.extension

import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto
import com.talviren.radio.talviren.android.view.DownloadStatusTextView

/**
 * Maps the screen DTO status onto the view's own status enum; any status not listed falls back to
 * READY.
 */
fun DownloadStatusTextView.setDownloadData(downloadStatus: IDiffusionScreenDto.DownloadStatus, downloadTotalBytes: Long, downloadDownloadedBytes: Long) {
    val status =
            when (downloadStatus) {
                IDiffusionScreenDto.DownloadStatus.DOWNLOADING -> DownloadStatusTextView.Status.DOWNLOADING
                IDiffusionScreenDto.DownloadStatus.DOWNLOADED -> DownloadStatusTextView.Status.DOWNLOADED
                IDiffusionScreenDto.DownloadStatus.ERROR -> DownloadStatusTextView.Status.ERROR
                else -> DownloadStatusTextView.Status.READY
            }
    // Byte counts are forwarded unchanged to the view's own overload.
    setDownloadData(status, downloadTotalBytes, downloadDownloadedBytes)
}
