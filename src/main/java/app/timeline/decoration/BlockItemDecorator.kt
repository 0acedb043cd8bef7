package app.timeline.decoration

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize as ShapeCornerSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.shape.CornerSize
import app.shape.rfShape
import app.util.rememberCardShape
import app.ui.card.ItemContentProperties
import app.ui.model.ListItem
import app.ui.model.UiItem

/**
 * Decorate a UI item by applying a surface surrounding the separated content.
 *
 * @param item the item to display.
 * @param index index of the item in the list.
 * @param nbItems the number of items in the card.
 * @param content Each item in the layout is displayed in this lambda.
 */
@Composable
fun BlockItemDecorator(
    item: UiItem,
    index: Int,
    nbItems: Int,
    modifier: Modifier,
    separatorType: ListItem.SeparatorItem.SeparatorType,
    content: @Composable (ItemContentProperties) -> Unit,
) {
    val itemSeparatorType = getSeparatorType(index, nbItems, separatorType)

    when (item) {
        is UiItem.Card -> {
            // Cards use their own resolved shape as the outer rounding; other item kinds fall back
            // to the theme default.
            val shape = rememberCardShape(item.shape)
            val itemShape = getItemShape(
                index = index,
                nbItems = nbItems,
                shape = shape
            )
            content(
                ItemContentProperties(
                    modifier = modifier,
                    itemShape = itemShape,
                    separator = itemSeparatorType
                )
            )
        }

        is UiItem.DynamicRow -> {
            val itemShape = getItemShape(
                index = index,
                nbItems = nbItems
            )
            content(
                ItemContentProperties(
                    modifier = modifier,
                    itemShape = itemShape,
                    separator = itemSeparatorType
                )
            )
        }

        else -> {
            // Items that are neither cards nor dynamic rows get the surface here and receive empty
            // content properties, so no separator is drawn for them.
            Surface(modifier = Modifier.fillMaxWidth(),
                shape = getItemShape(
                    index = index,
                    nbItems = nbItems
                )
            ){
                content(
                    ItemContentProperties()
                )
            }
        }
    }
}

/**
 * Returns the separator to draw below the item, or null for the last item or a single item.
 */
fun getSeparatorType(
    index: Int,
    nbItems: Int,
    separatorType: ListItem.SeparatorItem.SeparatorType
): ListItem.SeparatorItem.SeparatorType? =
    if (separatorType == ListItem.SeparatorItem.SeparatorType.None || index == nbItems -1 || nbItems == 1) {
        // No separator after the last item, for a lone item, or when separators are turned off.
        null
    } else {
        // Any separator type other than None is drawn as Default.
        ListItem.SeparatorItem.SeparatorType.Default
    }

/**
 * Only the outer corners of the first and last items keep the rounding of [shape];
 * items in between use the inner shape.
 */
@Composable
fun getItemShape(
    index: Int,
    nbItems: Int,
    shape: CornerBasedShape = MaterialTheme.rfShape.medium
): CornerBasedShape {
    // A single item (or an empty count) keeps the full shape so all four corners stay rounded;
    // index 0 is checked before nbItems - 1, which matters only when the count is 1.
    return if(nbItems > 1) {
        when (index) {
            0 -> {
                // The first item of a block of e.g. 3 keeps its top corners and squares its bottom
                // ones so it joins the item below.
                shape.copy(
                    bottomEnd = ShapeCornerSize(CornerSize.NONE.radius),
                    bottomStart = ShapeCornerSize(CornerSize.NONE.radius),
                )
            }
            nbItems - 1 -> {
                // The last item squares its top corners to meet the item above and keeps its
                // bottom rounding.
                shape.copy(
                    topStart = ShapeCornerSize(CornerSize.NONE.radius),
                    topEnd = ShapeCornerSize(CornerSize.NONE.radius)
                )
            }
            else -> {
                // Middle items ignore the passed shape and take the theme's inner shape, so a
                // card's own shape only affects the first and last rows.
                MaterialTheme.rfShape.none
            }
        }
    } else { shape }
}
