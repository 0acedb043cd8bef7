/*
 * Lays out carousel containers in one full-size column made of two children: a weighted box for
 * the first container and a wrapping column for the rest. The first child takes whatever height
 * the second leaves over. Each later container is stacked at its natural height, with its header
 * above and its footer below when present. The outer column is inset by the scaffold's top padding
 * and by its bottom padding plus an extra content-bottom spacing.
 */
package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.container.ContainerFooter
import app.ui.container.ContainerHeader
import app.ui.container.renderContainer
import app.ui.model.CarouselComponent
import app.theme.space.rfSpace
import theme.isDarkTheme

/**
 * Constrained content layout: the first container fills the height left above,
 * the remaining ones are stacked below, each with its optional header and footer.
 */
@Composable
internal fun ConstrainedContent(
    containers: List<CarouselComponent>,
    scaffoldPaddingValues: PaddingValues,
    modifier: Modifier = Modifier,
    darkTheme: Boolean = MaterialTheme.isDarkTheme,
) {
    // Spacing tokens are read once here and reused for the section gap and for header and footer
    // insets.
    val sp = MaterialTheme.rfSpace
    // For an empty list this is null, so the weighted box stays empty but still takes up the
    // leftover height.
    val hero = containers.getOrNull(0)
    // Lists of size 0 or 1 give no rest items; a list of 3 gives the items at indices 1 and 2.
    val rest = if (containers.size >= 2) containers.subList(1, containers.size) else emptyList()

    // With exactly two children, spacedBy puts a single section gap between the hero box and the
    // lower column.
    Column(
        modifier = modifier
            .padding(
                top = scaffoldPaddingValues.calculateTopPadding(),
                bottom = scaffoldPaddingValues.calculateBottomPadding() + MaterialTheme.rfSpace.layoutSpacings.contentBottom,
            )
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(sp.layoutSpacings.section),
        horizontalAlignment = Alignment.Start,
    ) {
        // First container — takes the remaining height, full width
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // matchParentSize gives the hero the box's weighted size rather than letting its
                // own measured size affect the layout.
                hero?.let { renderContainer(it, modifier = Modifier
                            .matchParentSize()) }
            }

        // Remaining containers — full width, wrapped height
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Items here have no gap between them; the only spacing comes from the bottom
                // padding on headers and footers.
                rest.forEach { item ->
                    item.header?.let { header ->
                        ContainerHeader(
                            header = header,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = sp.layoutSpacings.contentHorizontal).padding(bottom = sp.layoutSpacings.containerItemVertical),
                        )
                    }
                    // The container gets full width but no fixed height, so it takes its own
                    // content height.
                    renderContainer(item, modifier = Modifier.fillMaxWidth())
                    // The footer uses the same modifier as the header: a horizontal content inset
                    // plus containerItemVertical spacing below.
                    item.footer?.let { footer ->
                        ContainerFooter(
                            footer = footer,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = sp.layoutSpacings.contentHorizontal).padding(bottom = sp.layoutSpacings.containerItemVertical),
                        )
                    }
                }
            }
    }
}
