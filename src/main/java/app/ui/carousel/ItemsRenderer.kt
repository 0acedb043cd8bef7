/*
 * Renders one entry of a lazy list by index. It first records in the change flags whether the
 * scope and the index changed. It skips when nothing needs recomposing. Otherwise it looks up the
 * item and draws it with showVerticalItem, using the shared width, height and scale setting inside
 * a replaceable group.
 */
package app.ui.carousel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.ui.model.UiItem

class ItemsRenderer(
    private val items: List<UiItem>,
    private val itemWidth: Float,
    private val itemHeight: Float,
    private val hasScaleZoom: Boolean
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        itemIndex: Int,
        composer: Composer,
        changed: Int
    ) {
        var i = changed
        // If the caller left the scope's bits unset, the composer is asked directly whether the
        // scope changed, and the answer is added to i.
        if (changed and 14 == 0) {
            i = i or if (composer.changed(lazyItemScope)) 4 else 2
        }
        // The index gets the same treatment: its bits are filled in from composer.changed only
        // when the incoming flags leave them unset.
        if (changed and 112 == 0) {
            i = i or if (composer.changed(itemIndex)) 32 else 16
        }
        // Skipping uses the combined flags in i, so the checks above decide whether this entry can
        // reuse its previous output.
        if (i and 731 xor 146 == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    i,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
                )
            }
            // items[itemIndex] throws for an index outside the list, so the lazy list's item count
            // must not exceed items.size.
            val item = items[itemIndex]
            // The group brackets showVerticalItem so the composer can replace its output as one
            // unit. endReplaceableGroup must follow on every path.
            composer.startReplaceableGroup(-367891629)
            showVerticalItem(
                item,
                itemWidth,
                itemHeight,
                hasScaleZoom,
                null,
                composer,
                0,
                16
            )
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
