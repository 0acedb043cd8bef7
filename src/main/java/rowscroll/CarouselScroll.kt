package rowscroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics

/** How a carousel row is read out: [itemCountOverride] replaces the real item count when given. */
class CarouselScrollConfig(val itemCountOverride: Int? = null)

/** Gives the row its real item count for accessibility (an infinite row holds Int.MAX_VALUE items). */
fun carouselScrollModifier(itemCount: Int, state: LazyListState, scrollConfig: CarouselScrollConfig?): Modifier =
    Modifier.semantics {
        collectionInfo = CollectionInfo(rowCount = 1, columnCount = scrollConfig?.itemCountOverride ?: itemCount)
    }
