package lazyrow

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A lazy row with the given padding, state, arrangement and fling. */
@Composable
fun StyledLazyRow(
    contentPadding: PaddingValues,
    state: LazyListState,
    horizontalArrangement: Arrangement.Horizontal,
    flingBehavior: FlingBehavior,
    modifier: Modifier = Modifier,
    content: LazyListScope.() -> Unit,
) {
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        horizontalArrangement = horizontalArrangement,
        flingBehavior = flingBehavior,
        content = content,
    )
}
