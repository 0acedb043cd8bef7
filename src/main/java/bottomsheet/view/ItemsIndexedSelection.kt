package bottomsheet.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import ui.model.ItemGroupUiModel
import ui.model.SelectableItemUiModel

/**
 * Callback for handling selection state changes.
 *
 * @param item Item that was clicked
 * @param listState State of the selectable items
 * @param sheetController [ModalSheetController] that hides and dismisses the sheet
 * @param scope Scope the sheet is hidden in
 * @param sheetState State holding the selected item
 * **/
private class ShowSheetRunnable(
    val item: SelectableItemUiModel,
    val listState: ItemGroupUiModel,
    val sheetController: ModalSheetController,
    val scope: CoroutineScope,
    val sheetState: MutableState<SelectableItemUiModel?>
) : () -> Unit {

    /**
     * The selection is stored before any dismissal so the closing sheet already shows the new
     * choice.
     */
    override fun invoke() {
        // Update state with in-selection value
        setSelectedItem(sheetState, item)
        // Check "shouldDismissOnSelectionChange" flag, will dismiss sheet if true.
        // If false sheet will not be dismissed.
        if (listState.shouldDismissOnSelectionChange) {
            sheetController.show(scope)
        }
    }
}

/**
 * Callback for handling selection click.
 *
 * @param items List of items used to show content
 * @param listState State that will be changed on selection
 * @param sheetController [ModalSheetController] that hides and dismisses the sheet
 * @param sheetState State holding the selected item
 * **/
class ItemsIndexedSelection(
    private val items: List<SelectableItemUiModel>,
    private val listState: ItemGroupUiModel,
    private val sheetController: ModalSheetController,
    private val sheetState: MutableState<SelectableItemUiModel?>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // Bits 1-3 of changed hold itemScope's stability; when zero, 4 marks it changed and 2
        // unchanged.
        if ((changed and 14) == 0) {
            dirty =
                dirty or (if (composer.changed(itemScope)) 4 else 2)
        }
        // Bits 4-6 hold index's state in the same way, using 32 and 16.
        if ((changed and 112) == 0) {
            dirty =
                dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Work is skipped only when both params are known unchanged (146 = 2 | 16 | 128 under mask
        // 731) and the composer allows skipping.
        if ((dirty and 731) != 146 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)"
                )
            }

            // Throws if index is outside items; the lazy list must supply indices from items.
            val item = items[index]
            composer.startReplaceableGroup(997263666)
            composer.startReplaceableGroup(773894976)
            composer.startReplaceableGroup(-492369756)
            // Remembered coroutine scope tied to the composition
            var rememberedScope: Any? =
                composer.rememberedValue()
            // The scope is created once per composition slot and reused on recomposition, so
            // launched hide jobs outlive single recompositions.
            if (rememberedScope == Composer.Companion.Empty) {
                rememberedScope = CompositionScopedCoroutineScopeCanceller(
                    createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                )
                composer.updateRememberedValue(rememberedScope)
            }
            composer.endReplaceableGroup()
            val coroutineScope = (rememberedScope as CompositionScopedCoroutineScopeCanceller).coroutineScope
            composer.endReplaceableGroup()
            // Selection is compared by equality, so equal items in different positions all show as
            // checked.
            val isChecked = getSelectedItem(sheetState) == item
            // Last-item detection uses selectableItemList, not items; both lists must stay the
            // same length.
            val isLastItem = index == listState.selectableItemList.lastIndex
            composer.startReplaceableGroup(1556198726)
            // The click callback is rebuilt when item, listState, sheetController or the scope
            // changes, otherwise the remembered one is reused.
            val invalid = (composer.changed(item) or composer.changed(listState)) or
                    composer.changed(sheetController) or composer.changedInstance(
                coroutineScope
            )
            var onClick = composer.rememberedValue()
            if (invalid || onClick == Composer.Companion.Empty) {
                val value = ShowSheetRunnable(item, listState, sheetController, coroutineScope, sheetState)
                composer.updateRememberedValue(value)
                onClick = value
            }
            composer.endReplaceableGroup()
            SelectableItem(
                item,
                isChecked,
                isLastItem,
                onClick as () -> Unit,
                composer,
                0
            )
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing changed, so the previous output for this group is kept.
            composer.skipToGroupEnd()
        }
    }
}
