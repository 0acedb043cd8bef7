/*
 * Serializable wrapper that holds one bottom-sheet response in its widget field.
 */
package app.sheet2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.player.metadata.transistor_api.model.sheet.BottomSheetHolder")
data class BottomSheetHolder(val widget: BottomSheetResponse)
