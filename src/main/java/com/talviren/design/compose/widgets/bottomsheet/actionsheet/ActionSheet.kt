package com.talviren.design.compose.widgets.bottomsheet.actionsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.widgets.bottomsheet.RfBottomSheet
import model.ActionSheetItem

/**
 * Bottom sheet containing a set of actions and optional title and description.
 *
 * @param property The [ActionSheetItem] with callbacks and values
 * @param modifier The modifier used to configure the view
 * @param showDragIndicator Display a line to give a hint that the modal is draggable
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun ActionSheet(
    property: ActionSheetItem,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    showDragIndicator: Boolean = false,
    containerColor: Color = MaterialTheme.rfColors.background.primary,
    skipPartiallyExpanded: Boolean = true,
) {
    // One scope and one sheet state are shared with the content below, so actions inside the sheet
    // close this same sheet instance.
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded true (the default), the sheet has no half-height stop and opens
    // fully expanded.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = skipPartiallyExpanded
    )

    RfBottomSheet(
        sheetState = sheetState,
        showDragHandle = showDragIndicator,
        onDismiss = onDismiss,
        coroutineScope = coroutineScope,
        containerColor = containerColor,
        modifier = modifier,
    ) {
        // Only the list and filter variants have content; any other ActionSheetItem shows an empty
        // sheet.
        when (property) {
            is ActionSheetItem.BottomActionSheetListItem -> ActionSheetContent(
                property = property,
                coroutineScope = coroutineScope,
                onDismiss = onDismiss,
                currentSheetState = sheetState
            )

            is ActionSheetItem.BottomActionSheetFilterItem -> FilterSheetContent(
                property = property,
                coroutineScope = coroutineScope,
                onDismiss = onDismiss,
                currentSheetState = sheetState
            )

            else -> {}
        }
    }
}
