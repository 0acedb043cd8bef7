package app.mapper

import app.update.DownloadMetadata
import model.DownloadItemModel
import paint.Color

class ContentMapper {
    /**
     * Reads the padding in start, top, end, bottom order; a null or non-padding color gives four
     * zeros.
     */
    private fun Color?.toPadding(): List<Int> {
        return if (this != null && this is Color.Padding) {
            listOf(start, top, end, bottom)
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
