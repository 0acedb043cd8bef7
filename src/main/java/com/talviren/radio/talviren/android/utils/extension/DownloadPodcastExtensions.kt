package com.talviren.radio.talviren.android.utils.extension

import com.talviren.radio.talviren.android.screen.common.data.dto.IDiffusionScreenDto
import com.talviren.radio.talviren.android.view.DownloadStatusTextView

/**
 * Shows the screen DTO status on the view; the view maps it onto its own status enum (any status
 * not listed there counts as READY).
 */
fun DownloadStatusTextView.setDownloadData(downloadStatus: IDiffusionScreenDto.DownloadStatus, downloadTotalBytes: Long, downloadDownloadedBytes: Long) {
    // Byte counts are forwarded unchanged to the view.
    updateStatus(downloadStatus, downloadTotalBytes, downloadDownloadedBytes)
}
