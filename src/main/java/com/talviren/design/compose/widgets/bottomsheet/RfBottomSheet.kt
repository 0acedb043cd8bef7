package com.talviren.design.compose.widgets.bottomsheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.talviren.design.R
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.theming.space.rfSpacing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows the drag indicator of the bottom sheet when [visible] is true.
 */
@Composable
private fun DragIndicator(
    visible: Boolean,
) {
    if (visible) {
        RfBottomDragIndicator()
    }
}

/**
 * Small handle drawn at the top of the bottom sheet, with an accessible content description.
 */
@Composable
private fun RfBottomDragIndicator(
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.medium,
) {
    val description = stringResource(R.string.bottom_drag_handle_desc)
    // The top padding is applied outside the Surface, so it leaves an uncoloured gap above the
    // handle rather than enlarging it.
    val sizeModifier = modifier
        .padding(top = MaterialTheme.rfSpacing.medium)
        .semantics { contentDescription = description }

    Surface(
        modifier = sizeModifier,
        shape = shape,
        color = MaterialTheme.rfColors.colors.dragHandle,
    ) {
        // The empty Box fixes the handle at 32 by 4 dp; the Surface takes its size from it.
        Box(
            modifier = Modifier.size(width = 32.dp, height = 4.dp),
        )
    }
}

/**
 * Displays a custom bottom sheet that allows the user to perform an action and provides a mechanism
 * to dismiss it by swiping down.
 *
 * This function uses Material 3's `ModalBottomSheet` to manage bottom sheets. The back button hides
 * the sheet through [closeBottomSheet] while the sheet is visible.
 *
 * @param onDismiss Action to execute when the bottom sheet is dismissed.
 * @param coroutineScope Coroutine scope used for launching coroutines.
 * @param modifier Modifier applied to the modal bottom sheet.
 * @param showDragHandle Indicates whether to display the drag handle for the modal bottom sheet.
 * @param containerColor The color used for the background of this bottom sheet.
 * @param sheetState The state of the modal bottom sheet.
 * @param content The content to display inside the modal bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RfBottomSheet(
    onDismiss: () -> Unit,
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier,
    showDragHandle: Boolean = false,
    containerColor: Color = MaterialTheme.rfColors.colors.surface,
    sheetState: SheetState = rememberModalBottomSheetState(),
    content: @Composable ColumnScope.() -> Unit,
) {
    // Enabled only while the sheet is visible, so back presses fall through to other handlers once
    // it is hidden.
    BackHandler(enabled = sheetState.isVisible) {
        closeBottomSheet(coroutineScope, sheetState, onDismiss)
    }
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = modifier,
        sheetState = sheetState,
        containerColor = containerColor,
        dragHandle = {
            DragIndicator(visible = showDragHandle)
        },
    ) {
        content()
    }
}

/**
 * Hides the bottom sheet in the given coroutine scope and invokes `onDismiss`.
 *
 * @param coroutineScope Coroutine scope used for launching coroutines.
 * @param currentSheetState The current state of the bottom sheet, typically obtained using
 * `rememberModalBottomSheetState()`.
 * @param onDismiss Action to execute when the bottom sheet is dismissed.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun closeBottomSheet(
    coroutineScope: CoroutineScope,
    currentSheetState: SheetState,
    onDismiss: () -> Unit,
) {
    // launch returns at once, so onDismiss below runs before the hide animation completes rather
    // than after it.
    coroutineScope.launch { currentSheetState.hide() }
    onDismiss()
}
