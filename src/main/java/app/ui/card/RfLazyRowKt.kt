package app.ui.card

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.space.rfSpace

/**
 * A horizontal scrollable list.
 *
 * @param containerPaddingValues [PaddingValues] for the container
 * @param state State of the list
 * @param horizontalArrangement Arrangement of the items, spaced by [spacing] s by default
 * @param flingBehavior Fling behavior of the list
 * @param modifier Modifier
 * @param content
 */
@Composable
fun RfLazyRow(
    containerPaddingValues: PaddingValues,
    state: LazyListState,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(MaterialTheme.rfSpace.small4),
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    modifier: Modifier = Modifier,
    content: LazyListScope.() -> Unit,
) {
    // Items are always centered vertically; the padding is applied as content padding, so it
    // scrolls with the items instead of clipping them at the row edges. The default spacing
    // between items comes from the theme's small spacing, and the default fling comes from
    // ScrollableDefaults. The caller owns the list state, so the scroll position survives as long
    // as that state object does.
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = containerPaddingValues,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
        flingBehavior = flingBehavior,
        content = content
    )
}
