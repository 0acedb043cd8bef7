/*
 * Holds the JSON-ready values for one entry of the automatic downloads template.
 */
package app.download

import kotlinx.serialization.json.JsonPrimitive

data class AutoDownloadTemplateItem(
    val id: JsonPrimitive,
    val imageId: JsonPrimitive,
    val title: JsonPrimitive,
    val subtitle: JsonPrimitive,
    val durationInSeconds: JsonPrimitive
)
