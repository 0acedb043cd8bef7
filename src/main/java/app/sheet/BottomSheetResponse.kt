/*
 * Serializable bottom-sheet payload that combines a cover modal, a list of highlights and a button
 * tray.
 */
package app.sheet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zenreto.models.HighlightResponse

/**
 * The SerialName fixes the serialized type name, so it stays the same if the Kotlin package
 * changes.
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.sheet.BottomSheetResponse")
data class BottomSheetResponse(
    val coverModal: CoverModalResponse,
    val highlights: List<HighlightResponse>,
    val buttonTray: ButtonTrayResponse,
)
