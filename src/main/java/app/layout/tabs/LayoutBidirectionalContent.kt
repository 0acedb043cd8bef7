/*
 * Adds horizontal scrolling around the non-lazy default layout content.
 */
package app.layout.tabs

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.layout.LayoutDefaultNoLazyContent
import app.ui.model.CarouselComponent

/** Draws the containers of a Bidirectional section in a column that scrolls both ways. */
@Composable
internal fun LayoutBidirectionalContent(
    containers: List<CarouselComponent>,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    isFullPage: Boolean = false,
) {
    // horizontalScroll goes after the caller's modifier, and rememberScrollState keeps the
    // horizontal offset across recompositions. The arguments are positional, so their order must
    // follow LayoutDefaultNoLazyContent's parameters.
    LayoutDefaultNoLazyContent(
        containers,
        isFullPage,
        contentPadding,
        modifier.horizontalScroll(rememberScrollState()),
    )
}
