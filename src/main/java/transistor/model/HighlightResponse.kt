/*
 * Serializable wrapper holding a list of items, identified by the serial name list.
 */
package transistor.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "list")
public data class HighlightResponse(
    val items: List<ItemResponse>,
)
