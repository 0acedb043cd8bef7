/*
 * Draws one row of a lazy list by looking up the ActionUiModel at the given index and passing it
 * to BottomSheetItem. The row is flagged as last when its index equals the last index of
 * state.actionList, not of items. Before drawing, changes to the scope and the index are folded
 * into the changed flags. The row is skipped when the flags show nothing new and the composer
 * allows skipping.
 */
package bottomsheet.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import ui.model.ActionGroupUiModel
import ui.model.ActionUiModel

/**
 * Callback for handling screen content.
 *
 * @param items List of items
 * @param state State holding the list of items
 * **/
class ItemsIndexedContent(
    private val items: List<ActionUiModel>,
    private val state: ActionGroupUiModel
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // The composer is asked about itemScope only when the caller's bits under mask 14 are all
        // clear.
        if ((changed and 14) == 0) {
            dirty =
                dirty or (if (composer.changed(itemScope)) 4 else 2)
        }
        if ((changed and 112) == 0) {
            dirty =
                dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Worked case: with changed 0 and neither value changed, dirty is 18, and 18 and 731 is
        // 18, not 146, so the body runs.
        if ((dirty and 731) != 146 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)"
                )
            }

            val item = items[index]
            // Start and end must stay paired around the item call.
            composer.startReplaceableGroup(-1108691557)
            BottomSheetItem(
                item,
                index == state.actionList.lastIndex,
                composer,
                0
            )
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // This keeps the row's earlier output.
            composer.skipToGroupEnd()
        }
    }
}
