/*
 * Compose renderers for two carousel kinds. Slider picks one item width from the model's width
 * class, then lays the items out in a single LazyRow or in a Column of LazyRows. Every row shares
 * the same container padding, arrangement and item modifier. The horizontal pager hands its model
 * to ScaledHorizontalPager and passes the spacing as a plain number.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.model.CarouselComponent
import app.ui.model.UiItem
import widgets.ContainerItem

/** Draws a slider: one scrolling row, or one row per line for a multi-row slider. */
@Composable
fun CarouselComponent.Slider.Slider(
    containerPadding: PaddingValues = PaddingValues(),
    contentPadding: Arrangement.Horizontal = Arrangement.Start,
    modifier: Modifier = Modifier,
    isTablet: Boolean = false,
) {
    // The width class applies to every item alike; FREE adds no width, so each ContainerItem
    // measures itself.
    val itemModifier = when (itemWidth) {
        CarouselComponent.Slider.ItemWidth.S -> Modifier.width(120.dp)
        CarouselComponent.Slider.ItemWidth.M -> Modifier.width(160.dp)
        CarouselComponent.Slider.ItemWidth.L -> Modifier.width(240.dp)
        CarouselComponent.Slider.ItemWidth.XL -> Modifier.width(320.dp)
        CarouselComponent.Slider.ItemWidth.FREE -> Modifier
    }
    when (val rows = items) {
        is CarouselComponent.Slider.SliderItems.SingleRowItems ->
            ItemRow(rows.items, modifier, containerPadding, contentPadding, itemModifier)
        is CarouselComponent.Slider.SliderItems.MultiRowItems -> Column(modifier) {
            // Rows get a bare Modifier because the caller's modifier already sits on the Column;
            // passing it to each row would apply it once per row.
            rows.items.forEach { row -> ItemRow(row, Modifier, containerPadding, contentPadding, itemModifier) }
        }
    }
}

/** Draws a horizontal pager container as its scaled pager. */
@Composable
fun CarouselComponent.HorizontalPager.CarouselHorizontalPager(
    modifier: Modifier = Modifier,
    itemSpacing: Dp = 0.dp,
) {
    // The Dp goes through as its raw value, so 8.dp arrives as 8f.
    ScaledHorizontalPager(this, modifier, itemSpacing.value)
}

@Composable
private fun ItemRow(
    items: List<UiItem>,
    modifier: Modifier,
    containerPadding: PaddingValues,
    arrangement: Arrangement.Horizontal,
    itemModifier: Modifier,
) {
    LazyRow(modifier = modifier, contentPadding = containerPadding, horizontalArrangement = arrangement) {
        // Keying by item id keeps each item's state with it when the list changes; LazyRow throws
        // if two items in a row share an id.
        items(items, key = { it.id }) { item -> ContainerItem(item, itemModifier) }
    }
}
