package rowscroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics

/** Scroll options a caller may give a carousel row; no caller sets any. */
class CarouselScrollConfig

/** Gives the row its real item count for accessibility (an infinite row holds Int.MAX_VALUE items). */
fun carouselScrollModifier(itemCount: Int, state: LazyListState, scrollConfig: CarouselScrollConfig?): Modifier =
    Modifier.semantics { collectionInfo = CollectionInfo(rowCount = 1, columnCount = itemCount) }
