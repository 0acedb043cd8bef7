@file:JvmName("DialogHostStateKt")

package com.talviren.design.compose.theming.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.DialogProperties
import com.talviren.design.compose.widgets.dialog.RfDialog

/**
 * A host for an active [AlertDialogModels]. It doesn't host the default content.
 *
 * @param hostState: DialogHostState
 * @param dialogProperties: extra parameter used when instanciate the AlertDialog
 */
@Composable
public fun DialogHost(
    hostState: DialogHostState,
    dialogProperties: DialogProperties = DialogProperties(),
) {
    // Nothing is drawn while dialogState is null. The model's clickAction runs on each dismissal,
    // before the state is cleared.
    hostState.dialogState?.let { data ->
        val visible = remember { mutableStateOf(true) }
        // visible is remembered only while this branch stays composed. Swapping one dialog for
        // another directly keeps the earlier value, but clearing first resets it to true.
        RfDialog(
            property = data.dialogProperty,
            isBottomVisible = visible,
            properties = dialogProperties,
            onDismiss = {
                data.dialogProperty.clickAction?.invoke()
                hostState.dismiss()
            },
        )
    }
}
