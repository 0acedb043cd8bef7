/*
 * Draws one CarouselComponent on its own, outside any grid, by choosing the composable that
 * matches its variant. It feeds that composable spacings from the theme, and a Story draws
 * nothing.
 */
package app.ui.container

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.space.rfSpace
import view.theme.breakpoint.BreakpointWidth
import view.theme.breakpoint.getRfBreakpoint
import app.ui.carousel.Carousel
import app.ui.carousel.CarouselHorizontalPager
import app.ui.carousel.Slider
import app.ui.model.CarouselComponent
import widgets.Mosaic
import widgets.Vertical

/**
 * By default, any window width other than Compact counts as a tablet. This value reaches only
 * Slider and Mosaic.
 */
@Composable
fun renderContainer(
    container: CarouselComponent,
    isTablet: Boolean = MaterialTheme.getRfBreakpoint().windowWidth != BreakpointWidth.Compact,
    modifier: Modifier = Modifier,
) {
    // All spacings in the branches below come from this one lookup. Carousel, Slider, Vertical and
    // Mosaic share the containerItemHorizontal padding.
    val layoutSpacings = MaterialTheme.rfSpace.layoutSpacings

    // The caller's modifier goes to every branch except Story. Unlike the grid path, Vertical here
    // also gets horizontal content padding. HorizontalPager gets only item spacing.
    when (container) {
        is CarouselComponent.Carousel -> Carousel(
            container,
            modifier = modifier,
            contentPadding = PaddingValues(horizontal = layoutSpacings.containerItemHorizontal),
            itemSpacing = layoutSpacings.contentHorizontal,
        )

        is CarouselComponent.Slider -> container.Slider(
            containerPadding = PaddingValues(horizontal = layoutSpacings.containerItemHorizontal),
            contentPadding = Arrangement.spacedBy(layoutSpacings.contentHorizontal),
            modifier = modifier,
            isTablet = isTablet,
        )

        is CarouselComponent.Vertical -> Vertical(
            container,
            contentPadding = PaddingValues(horizontal = layoutSpacings.containerItemHorizontal),
            itemPadding = PaddingValues(bottom = layoutSpacings.containerItemVertical),
            sectionPadding = PaddingValues(bottom = layoutSpacings.containerItemVertical),
            modifier = modifier,
        )

        is CarouselComponent.Mosaic -> container.Mosaic(
            modifier = modifier,
            containerPadding = PaddingValues(horizontal = layoutSpacings.containerItemHorizontal),
            contentHorizontalPadding = layoutSpacings.contentHorizontal,
            contentVerticalPadding = layoutSpacings.containerItemVertical,
            isTablet = isTablet,
        )

        is CarouselComponent.HorizontalPager -> container.CarouselHorizontalPager(
            modifier = modifier,
            itemSpacing = layoutSpacings.contentHorizontal,
        )

        is CarouselComponent.Story -> {}
    }
}
