/*
 * Turns one DownloadMetadata into the JSON primitives of either the automatic or the mobile
 * template item, using this package's date and color formatters for derived text.
 */
package app.download

import app.update.DownloadMetadata
import kotlinx.serialization.json.JsonPrimitive

class DownloadTemplateItemMapper {

    /**
     * The subtitle starts with a literal "%@" token, then the short date and the metadata
     * subtitle; inWholeSeconds truncates, so 90.7 seconds becomes 90.
     */
    fun toAutoItem(metadata: DownloadMetadata) = AutoDownloadTemplateItem(
        id = JsonPrimitive(metadata.id),
        imageId = JsonPrimitive(metadata.imageId),
        title = JsonPrimitive(metadata.title),
        subtitle = JsonPrimitive("%@ - ${metadata.date.formatShort()} - ${metadata.subtitle}"),
        durationInSeconds = JsonPrimitive(metadata.duration.inWholeSeconds)
    )

    /**
     * The long date fills additionalInfo and sits inside the accessibility label, which ends with
     * a literal "%@"; a null or non-Rgb dominant color becomes "#00000000".
     */
    fun toMobileItem(metadata: DownloadMetadata) = MobileDownloadTemplateItem(
        id = JsonPrimitive(metadata.id),
        imageId = JsonPrimitive(metadata.imageId),
        title = JsonPrimitive(metadata.title),
        subtitle = JsonPrimitive(metadata.subtitle),
        color = JsonPrimitive(metadata.logoDominantColor.formatColor()),
        logoId = JsonPrimitive(metadata.logoId),
        durationInSeconds = JsonPrimitive(metadata.duration.inWholeSeconds),
        durationAccessibilityLabel = JsonPrimitive(metadata.durationAccessibility),
        additionalInfo = JsonPrimitive(metadata.date.formatLong()),
        accessibilityLabel = JsonPrimitive("${metadata.title}, ${metadata.subtitle}, ${metadata.date.formatLong()}, %@"),
        brand = JsonPrimitive(metadata.brand),
    )
}
