/*
 * Serializable download metadata; with no defaults and no nullable fields, decoding fails if any
 * property is absent or null.
 */
package zenreto.models

import kotlinx.serialization.Serializable

@Serializable
data class DownloadMetadataResponse(
    val id: String,
    val squareImageId: String,
    val title: String,
    val conceptTitle: String,
    val releaseDate: String,
    val duration: Int,
    val durationAccessibility: String,
    val stationLogoId: String,
    val stationLogoDominantColor: String,
    val brand: String,
) {
    companion object {
    }
}
