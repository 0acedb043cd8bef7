/*
 * Lays out a vertical carousel component as a column of decorated items. Vertical applies the
 * outer content padding and hands each item its index and the total count. VerticalItem uses those
 * two numbers to pick the item's padding, then passes them on to BlockItemDecorator. The decorator
 * supplies the shape, modifier and optional separator used to draw the item content. The separator
 * style comes from the container's decoration, and the dark-theme flag is forwarded to each item.
 */
package widgets

import androidx.compose.material3.HorizontalDivider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.timeline.decoration.BlockItemDecorator
import app.ui.model.ListItem
import theme.appColors
import theme.isDarkTheme
import app.ui.model.CarouselComponent
import app.ui.model.UiItem

/**
 * Children are stacked with no gap, so all vertical spacing comes from the padding chosen per
 * item.
 */
private val verticalArrangement = Arrangement.spacedBy(0.dp)

@Composable
fun Vertical(
    containerUiModel: CarouselComponent.Vertical,
    contentPadding: PaddingValues,
    itemPadding: PaddingValues,
    sectionPadding: PaddingValues,
    modifier: Modifier = Modifier,
    isDark: Boolean = MaterialTheme.isDarkTheme
) = Column(
    modifier = modifier.padding(contentPadding),
    verticalArrangement = verticalArrangement
) {
    // Items are emitted in list order; the index and size passed here drive both padding and
    // decoration in VerticalItem.
    containerUiModel.items.mapIndexed { i, item ->
        VerticalItem(
            container = containerUiModel,
            itemPadding = itemPadding,
            sectionPadding = sectionPadding,
            index = i,
            itemCount = containerUiModel.items.size,
            itemUiModel = item,
            isDark = isDark,
            modifier = Modifier
        )
    }
}

@Composable
fun VerticalItem(
    container: CarouselComponent.Vertical,
    itemPadding: PaddingValues,
    sectionPadding: PaddingValues,
    index: Int,
    itemCount: Int,
    itemUiModel: UiItem,
    isDark: Boolean = MaterialTheme.isDarkTheme,
    modifier: Modifier
) = Column(
    modifier = modifier.fillMaxWidth(),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // Every item but the last uses the item padding, the last one the section padding
    val verticalItemPadding =
        when {
            // For three items, indices 0 and 1 get itemPadding and index 2 gets sectionPadding; a
            // lone item gets no padding at all.
            itemCount > 1 -> if (index != itemCount - 1) itemPadding else sectionPadding
            else -> PaddingValues()
        }
    // The separator type is read from the container decoration only when that decoration is a
    // SeparatorItem; any other decoration falls back to None.
    BlockItemDecorator(
        item = itemUiModel,
        index = index,
        nbItems = itemCount,
        modifier = Modifier.padding(verticalItemPadding),
        separatorType = (container.decoration as? ListItem.SeparatorItem)?.backgroundMode
            ?: ListItem.SeparatorItem.SeparatorType.None,
    ) { props ->
        // Common params
        val itemShape = props.itemShape
        // Shape and modifier come from the decorator so the content follows the position-based
        // decoration for this index.
        val itemModifier = props.modifier
        // Item content
        ContainerItem(
            itemUiModel = itemUiModel,
            modifier = itemModifier,
            shape = itemShape,
        )
        // Separator
        props.separator?.let {
            // Only the Default separator type draws a divider here; any other non-null type draws
            // nothing in this block.
            if (it == ListItem.SeparatorItem.SeparatorType.Default) {
                HorizontalDivider(color = MaterialTheme.appColors.stroke.tertiaryTone)
            }
        }
    }
}
