/*
 * Groups a modifier with an optional item shape and separator type; null means none was given.
 */
package app.ui.card

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.ui.model.ListItem

data class ItemContentProperties(
    val modifier: Modifier = Modifier,
    val itemShape: Shape? = null,
    val separator: ListItem.SeparatorItem.SeparatorType? = null,
)
