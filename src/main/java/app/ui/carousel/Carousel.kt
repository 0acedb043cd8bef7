/*
 * Renders a carousel model at a width derived from the model's item width and the spacing, and at
 * an optional fixed height. With two or more items it builds an InfiniteRow that repeats the
 * items, with optional scale zoom. With exactly one item it centers that item in a padded Box. An
 * empty item list renders nothing.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.carousel.InfiniteRow
import app.carousel.toDp
import app.theme.space.rfSpace
import app.ui.model.CarouselComponent
import widgets.ContainerItem

@Composable
fun Carousel(
    carouselUiModel: CarouselComponent.Carousel,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp, 0.dp),
    itemSpacing: Dp = MaterialTheme.rfSpace.layoutSpacings.contentHorizontal,
) {
    // The width is computed once and shared by both branches, so single-item and multi-item
    // carousels size items by the same rule.
    val itemWidth = carouselUiModel.itemWidth.toDp(itemSpacing)
    val itemHeightModifier =
        getItemHeightModifier(itemHeight = carouselUiModel.itemHeight)
    // Only two or more items go into the infinite row; one item or none takes the else branch.
    if (carouselUiModel.items.size > 1) {
        InfiniteRow(
            itemCount = carouselUiModel.items.size,
            itemWidth = itemWidth,
            modifier = modifier,
            isScaleEnabled = carouselUiModel.hasScaleZoom,
            spacing = itemSpacing,
            contentPadding = contentPadding,
        ) { _, index, _, itemModifier ->
            ContainerItem(
                itemUiModel = carouselUiModel.items[index],
                modifier = itemModifier
                    .width(itemWidth)
                    .then(itemHeightModifier),
            )
        }
    } else {
        // getOrNull makes an empty item list render nothing instead of throwing.
        carouselUiModel.items.getOrNull(0)?.let { carouselItem ->
            Box(
                contentAlignment = Alignment.Center,
                modifier = modifier.padding(contentPadding)
            ) {
                // This single item gets the width but not itemHeightModifier, and it has no scale
                // zoom.
                ContainerItem(
                    itemUiModel = carouselItem,
                    modifier = Modifier.width(itemWidth),
                )
            }
        }
    }
}

// Fixed height when the model provides one, otherwise no height constraint.
@Composable
private fun getItemHeightModifier(itemHeight: CarouselComponent.Carousel.ItemHeight): Modifier {
    val height = itemHeight.toDp()
    return height?.let { Modifier.height(it) } ?: Modifier
}
