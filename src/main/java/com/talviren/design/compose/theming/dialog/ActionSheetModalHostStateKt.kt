/*
 * Draws the sheet held by an ActionSheetModalHostState, if any, and clears that state once the
 * sheet is dismissed.
 */
@file:JvmName("ActionSheetModalHostStateKt")

package com.talviren.design.compose.theming.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talviren.design.compose.widgets.bottomsheet.actionsheet.ActionSheet

/** A host for an active [ActionSheetItem]. It doesn't host the default content. */
@Composable
public fun ActionSheetModalHost(hostState: ActionSheetModalHostState) {
    // Nothing is composed while the state is null; on dismissal the item's clickAction runs before
    // the state is cleared.
    hostState.actionSheetState?.let { data ->
        ActionSheet(
            property = data.actionSheetProperty,
            onDismiss = {
                data.actionSheetProperty.clickAction?.perform()
                hostState.dismiss()
            },
            modifier = Modifier,
        )
    }
}
