/*
 * Describes an icon by its ActionType and description; isAnimated defaults to false.
 */
package app.progress

import app.di15.ActionType

data class IconUiModel(
    val contentDescription: String,
    val imageDrawable: ActionType,
    val isAnimated: Boolean = false
)
