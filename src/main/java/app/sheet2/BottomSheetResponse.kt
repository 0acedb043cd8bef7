/*
 * Describes a bottom sheet as one cover modal plus a list of highlights.
 */
package app.sheet2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import transistor.model.HighlightResponse

/**
 * The serial name identifies this type in polymorphic payloads.
 */
@Serializable
@SerialName("bottomSheet")
data class BottomSheetResponse(
    val coverModal: CoverModalResponse,
    val highlights: List<HighlightResponse>
)
