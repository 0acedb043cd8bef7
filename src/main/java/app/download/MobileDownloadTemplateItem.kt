/*
 * Holds the JSON-ready values for one entry of the mobile downloads list, including color, logo,
 * brand and accessibility text.
 */
package app.download

import kotlinx.serialization.json.JsonPrimitive

data class MobileDownloadTemplateItem(
    val id: JsonPrimitive,
    val imageId: JsonPrimitive,
    val logoId: JsonPrimitive,
    val title: JsonPrimitive,
    val subtitle: JsonPrimitive,
    val durationInSeconds: JsonPrimitive,
    val color: JsonPrimitive,
    val durationAccessibilityLabel: JsonPrimitive,
    val additionalInfo: JsonPrimitive,
    val accessibilityLabel: JsonPrimitive,
    val brand: JsonPrimitive,
)
