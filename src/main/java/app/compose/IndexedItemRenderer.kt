/*
 * Draws one lazy-list row for a side card, with the card's shape picked from its position among
 * size items and an optional divider after it. Instances serve as an item content lambda, called
 * with the row's scope and index.
 */
package app.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.theme.appColors
import app.ui.card.Card
import app.ui.model.CardModel.SideCard
import app.timeline.decoration.BlockItemDecorator

/**
 * Renders one side card of the list, followed by a divider where [hasResult] allows it.
 */
class IndexedItemRenderer(
    private val items: Array<SideCard>,
    private val size: Int,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must fall within items, or this throws.
        val card = items[index]
        // The shape comes from the index and the size given at construction, not from items.size,
        // so both must describe the same block of rows.
        Card(
            card = card,
            shape = BlockItemDecorator.getItemShape(
                index = index,
                size = size,
            ),
        )

        // The divider is drawn inside the same row, right after the card.
        if (hasResult(index, size)) {
            HorizontalDivider(
                color = MaterialTheme.appColors.surfaces.divider,
            )
        }
    }
}
