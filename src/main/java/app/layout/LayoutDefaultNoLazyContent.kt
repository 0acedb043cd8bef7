/*
 * Lays out a list of carousel containers as one vertically scrolling column in which every
 * container is composed up front rather than on demand. Each container emits an optional header,
 * its body through renderContainer, an optional footer and a section-sized gap, in that order, and
 * the column closes with a bottom spacer. All spacing comes from the theme's layoutSpacings, and
 * the top offset adds the scaffold's top inset to the section spacing.
 */
package app.layout

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.space.rfSpace
import app.ui.container.renderContainer
import app.ui.container.ContainerFooter
import app.ui.container.ContainerHeader
import app.ui.model.CarouselComponent

/**
 * scrollState and flingBehavior default to a remembered state and the standard fling, so a caller
 * can pass its own ScrollState to read or keep the scroll position.
 */
@Composable
internal fun LayoutDefaultNoLazyContent(
    containers: List<CarouselComponent>,
    isFullPage: Boolean,
    scaffoldPaddingValues: PaddingValues,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
) {
    val layoutSpacings = MaterialTheme.rfSpace.layoutSpacings
    // Padding is applied before verticalScroll, so the top offset sits outside the scrolling area
    // and stays in place while the content moves.
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = modifier
            .padding(
                top = scaffoldPaddingValues.calculateTopPadding() +
                    MaterialTheme.rfSpace.layoutSpacings.section,
            )
            .fillMaxWidth()
            .verticalScroll(state = scrollState, flingBehavior = flingBehavior),
    ) {
        // With an empty list nothing is emitted here, and the column holds only the bottom spacer.
        containers.forEach { container ->
            container.header?.let { header ->
                ContainerHeader(
                    header,
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = layoutSpacings.contentHorizontal)
                        .padding(bottom = layoutSpacings.containerItemVertical),
                    isFullPage,
                )
            }
            // The body gets no horizontal padding here, unlike header and footer, so its own
            // rendering decides its insets.
            renderContainer(
                container,
                modifier = Modifier.fillMaxWidth(),
            )
            container.footer?.let { footer ->
                ContainerFooter(
                    footer,
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = layoutSpacings.contentHorizontal)
                        .padding(bottom = layoutSpacings.containerItemVertical),
                    isFullPage,
                )
            }
            // Gap between two consecutive containers
            Spacer(
                modifier = Modifier.height(MaterialTheme.rfSpace.layoutSpacings.section),
            )
        }
        // The gap spacer follows every container, including the last one. For example, with a
        // section of 24 dp and a contentBottom of 16 dp, the last container ends 40 dp above the
        // end of the scroll.
        Spacer(modifier = modifier.height(layoutSpacings.contentBottom))
    }
}
