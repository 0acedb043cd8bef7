/*
 * Turns each CarouselComponent variant into lazy-grid content by sending it to a grid-specific
 * builder, and provides a modifier that lets row content reach into the container's horizontal
 * padding. addContainer reads its paddings and spacings from RfLayoutSpacings, and a Story adds
 * nothing. setRowNegativeMargins remembers one measure lambda for each padding and direction pair.
 * That lambda measures the child with constraints widened by the summed start and end padding,
 * reports a width narrowed by the same amount, and places the child shifted back by the start
 * padding.
 */
package app.ui.container

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.offset
import app.ui.model.CarouselComponent
import view.theme.breakpoint.Breakpoint
import app.theme.space.RfLayoutSpacings
import widgets.mosaicItems

/**
 * columnCount goes in as `span` for Vertical and Mosaic and as `index` for Carousel, Slider and
 * HorizontalPager. Only Vertical and Mosaic receive appendHighlight, and only Mosaic receives
 * breakpoint and isCompact.
 */
fun LazyGridScope.addContainer(
    containerUiModel: CarouselComponent,
    columnCount: Int,
    breakpoint: Breakpoint,
    layoutSpacings: RfLayoutSpacings,
    isCompact: Boolean,
    appendHighlight: Boolean,
) {
    // Carousel and Slider share the containerItemHorizontal padding. Vertical uses
    // containerItemVertical as the bottom padding for both its items and its section. Mosaic
    // instead takes contentHorizontal as its bottom padding.
    when (containerUiModel) {
        is CarouselComponent.Carousel -> inGridCarousel(
            carouselUiModel = containerUiModel,
            contentPadding = PaddingValues(horizontal = layoutSpacings.containerItemHorizontal),
            itemWidth = layoutSpacings.contentHorizontal.value,
            index = columnCount,
        )

        is CarouselComponent.Slider -> inGridSlider(
            containerUiModel = containerUiModel,
            contentPadding = PaddingValues(horizontal = layoutSpacings.containerItemHorizontal),
            spacing = layoutSpacings.contentHorizontal.value,
            index = columnCount,
        )

        is CarouselComponent.Vertical -> addItems(
            verticalList = containerUiModel,
            itemVerticalPadding = PaddingValues(bottom = layoutSpacings.containerItemVertical),
            sectionPadding = PaddingValues(bottom = layoutSpacings.containerItemVertical),
            span = columnCount,
            appendHighlight = appendHighlight,
        )

        is CarouselComponent.Mosaic -> mosaicItems(
            container = containerUiModel,
            spanCount = columnCount,
            breakpoint = breakpoint,
            isCompact = isCompact,
            modifier = Modifier.padding(bottom = layoutSpacings.contentHorizontal),
            appendHighlight = appendHighlight,
        )

        is CarouselComponent.HorizontalPager -> inGridHorizontalPager(
            containerUiModel = containerUiModel,
            itemWidth = layoutSpacings.contentHorizontal.value,
            index = columnCount,
        )

        is CarouselComponent.Story -> Unit
    }
}

// Widens the content by the container's horizontal padding and shifts it back by the start padding.
@Composable
fun Modifier.setRowNegativeMargins(
    containerPadding: PaddingValues,
    layoutDirection: LayoutDirection = LayoutDirection.Ltr,
): Modifier {
    // Keying on containerPadding and layoutDirection means the lambda is rebuilt only when one of
    // them changes. Otherwise layout() receives the same instance on every recomposition.
    val measureBlock = remember<MeasureScope.(Measurable, Constraints) -> MeasureResult>(
        containerPadding,
        layoutDirection,
    ) {
        { measurable, constraints ->
            val startPadding = containerPadding.calculateStartPadding(layoutDirection)
            // Start and end are resolved against layoutDirection. That parameter defaults to Ltr,
            // so a right-to-left caller must pass its direction for the shift to land on the
            // correct side.
            val endPadding = containerPadding.calculateEndPadding(layoutDirection)

            val horizontalPaddingPx = (startPadding + endPadding)
            // A positive horizontal offset raises both the minimum and the maximum width. For
            // example, a maximum of 360px with 16px + 16px of padding lets the child grow to
            // 392px.
            val looseConstraints = constraints.offset(
                horizontal = horizontalPaddingPx.roundToPx(),
            )

            // Compose allows a measurable to be measured only once per pass, so this single
            // placeable is used for both the size and the placement.
            val placeable = measurable.measure(looseConstraints)

            // Both paddings are taken back off the child's width, so the reported width matches the
            // constraints. Start padding and the total are rounded separately.
            val contentWidth = placeable.width - horizontalPaddingPx.roundToPx()
            // Continuing the example, a 392px child reports 392 − 32 = 360px. It is then placed at
            // x = −16, so it sticks out 16px on each side.
            layout(contentWidth, placeable.height) {
                // The child starts the start padding before this layout, and its vertical position
                // is unchanged.
                placeable.place(x = -startPadding.roundToPx(), 0)
            }
        }
    }
    // The layout is chained onto the receiver. Modifiers applied after this one are measured with
    // the widened constraints.
    return layout(measureBlock)
}
