/*
 * Turns second-based diffusion timestamps into milliseconds before handing them to
 * FormatDateUtils; for example, 90 s becomes 90,000 ms.
 */
package com.talviren.radio.talviren.android.utils

import android.content.Context

object DateFormatter {
    /**
     * Formats a diffusion date given in seconds since the epoch (the echoes data unit): "today",
     * "yesterday" or the full date, as [FormatDateUtils.formatDiffusionDate] does.
     */
    fun formatDate(context: Context, timestampInSeconds: Long): String? =
        FormatDateUtils.formatDiffusionDate(context, timestampInSeconds * 1000)
}
