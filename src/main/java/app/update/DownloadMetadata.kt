/*
 * Groups the values that describe one download. As a data class, it compares by these values and
 * offers copy with changed fields.
 */
package app.update

import colors.Color
import kotlinx.datetime.Instant
import kotlin.time.Duration

data class DownloadMetadata(
    val id: String,
    val imageId: String,
    val title: String,
    val subtitle: String,
    val date: Instant,
    val duration: Duration,
    val durationAccessibility: String,
    val logoId: String,
    val logoDominantColor: Color,
    val brand: String,
)
