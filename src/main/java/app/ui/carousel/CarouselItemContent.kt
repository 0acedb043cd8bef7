/*
 * Wraps one carousel item as a callable that takes a LazyItemScope, a Composer and change flags,
 * so it can be passed where a lazy item's composable content is expected. On each call it either
 * skips or draws the item through ContainerItem at a fixed width. It emits trace events around
 * that work when tracing is active.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.model.UiItem
import widgets.ContainerItem

internal class CarouselItemContent(
    private val modifier: Modifier,
    private val itemWidth: Float,
    private val item: UiItem,
    private val hasScaleZoom: Boolean,
) : Function3<LazyItemScope, Composer, Int, Unit>{

    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Recomposition is skipped only when the masked change flags match the tested pattern and
        // the composer reports that it is skipping. skipToGroupEnd then keeps the previous output.
        if ((changed and 17 xor 16) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    352057331,
                    changed,
                    -1,
                    "com.talviren.view.common.widgets.row.inBidirectionalCarousel.<anonymous>.<anonymous>.<anonymous> (BidirectionalCarousel.kt:139)"
                )
            }
            // itemWidth is a raw Float wrapped as Dp here, so callers must pass it already in dp
            // units.
            val localModifier: Modifier =
                modifier
                    .width(
                        Dp(value = itemWidth)
                    )
            // The composer is passed through so that ContainerItem joins this composition. The
            // nulls fill two optional arguments.
            ContainerItem(
                item,
                localModifier,
                null,
                hasScaleZoom,
                null,
                composer,
                0,
                20
            )
            // The end event is emitted only while tracing is active, which pairs it with the start
            // event above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}
