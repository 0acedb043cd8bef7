/*
 * Names an icon asset by id, with optional accessibility text.
 */
package app.ui.model

data class IconUiModel(
    val assetId: String,
    val contentDescription: String?,
)
