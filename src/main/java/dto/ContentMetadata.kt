package dto

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import kotlin.time.Duration

/**
 * The app's metadata of a download, stored as JSON beside the download in the player's metadata
 * store (app.mapper.ContentMapper fills it from DownloadMetadata).
 */
@Serializable
data class ContentMetadata(
    val id: String,
    val visualIdentityId: String,
    val title: String,
    val subtitle: String,
    val date: Instant,
    val duration: Duration,
    val durationAccessibility: String,
    val logoId: String,
    val logoPadding: List<Int>,
    val brand: String,
)
