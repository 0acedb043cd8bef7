package app.update

import app.color.Color2
import app.date.Angle
import kotlin.time.Duration

/**
 * This is plain immutable data about a download. duration holds the machine value and
 * durationAccessibility its spoken text.
 */
data class DownloadMetadata(
    val id: String,
    val imageId: String,
    val title: String,
    val subtitle: String,
    val date: Angle,
    val duration: Duration,
    val durationAccessibility: String,
    val logoId: String,
    val logoDominantColor: Color2,
    val brand: String,
)
