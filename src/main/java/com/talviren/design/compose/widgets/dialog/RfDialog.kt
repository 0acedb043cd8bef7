/*
 * Shows a themed dialog only while a caller-owned visibility state is true, wrapping the content
 * in a full-width, content-height surface with the theme's large shape. For the alert property
 * model it renders alert content whose action hides the dialog by setting that state to false and
 * then calls onDismiss. A system dismiss request only calls onDismiss, so the caller must clear
 * the state there for the dialog to close.
 */
package com.talviren.design.compose.widgets.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.talviren.design.compose.theming.shape.getRfShape
import com.talviren.design.compose.widgets.dialog.internal.AlertDialogContent

/**
 * Dialog with basic theme
 */
@Composable
public fun RfDialog(
    property: AlertDialogModels,
    isBottomVisible: MutableState<Boolean>,
    properties: DialogProperties = DialogProperties(),
    onDismiss: () -> Unit = {},
) {
    // Reading the MutableState here recomposes this function when the state changes, which adds or
    // removes the Dialog.
    if (isBottomVisible.value) {
        Dialog(
            onDismissRequest = { onDismiss() },
            properties = properties,
        ) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = MaterialTheme.getRfShape().large,
                tonalElevation = 0.dp,
            ) {
                // Only the AlertDialogProperty case renders content inside the surface.
                when (property) {
                    is AlertDialogModels.AlertDialogProperty -> {
                        // Keyed on the state and the callback, so the remembered lambda is rebuilt
                        // when either changes and never calls a stale onDismiss.
                        val onDismissAction = remember(isBottomVisible, onDismiss) {
                            {
                                isBottomVisible.value = false
                                onDismiss()
                            }
                        }
                        AlertDialogContent(
                            property = property,
                            onActionCalled = onDismissAction,
                        )
                    }
                }
            }
        }
    }
}
