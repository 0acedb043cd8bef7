/*
 * Copies download metadata field by field into the content metadata model. The image id becomes
 * visualIdentityId, and the logo's dominant colour becomes a four-number padding list.
 */
package app.mapper

import app.update.DownloadMetadata
import colors.Color
import dto.ContentMetadata as DownloadItemModel

class ContentMapper {
    /**
     * Reads the colour's red, green, blue, alpha components; a null or non-Rgb colour gives four
     * zeros.
     */
    private fun Color?.toPadding(): List<Int> {
        return if (this != null && this is Color.Rgb) {
            // A colour with red 10, green 20, blue 30 and alpha 255 yields [10, 20, 30, 255].
            listOf(red, green, blue, alpha)
        } else {
            listOf(0, 0, 0, 0)
        }
    }

    fun map(model: DownloadMetadata): DownloadItemModel =
        DownloadItemModel(
            id = model.id,
            visualIdentityId = model.imageId,
            title = model.title,
            subtitle = model.subtitle,
            date = model.date,
            duration = model.duration,
            durationAccessibility = model.durationAccessibility,
            logoId = model.logoId,
            logoPadding = model.logoDominantColor.toPadding(),
            brand = model.brand,
        )
}
