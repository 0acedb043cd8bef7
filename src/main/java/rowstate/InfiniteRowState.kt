/*
 * Maps a looping row's virtual indices back to real items and picks the starting index; only
 * isInfinite and itemCount recreate the state.
 */
package rowstate

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp

/** The real item an index of the row stands for: an infinite row repeats the items. */
fun toRealIndex(index: Int, itemCount: Int): Int = if (itemCount <= 0) 0 else index.mod(itemCount)

/** An infinite row starts in the middle of its range, on the first real item, so it scrolls both ways. */
@Composable
fun rememberInfiniteRowState(isInfinite: Boolean, itemCount: Int, itemWidth: Dp?, contentPadding: PaddingValues): LazyListState =
    remember(isInfinite, itemCount) {
        val middle = Int.MAX_VALUE / 2
        // Rounding down to a multiple makes the start index map to real item 0: itemCount 5 gives
        // 1073741823 minus 3, so 1073741820.
        LazyListState(if (isInfinite && itemCount > 0) middle - middle % itemCount else 0)
    }
