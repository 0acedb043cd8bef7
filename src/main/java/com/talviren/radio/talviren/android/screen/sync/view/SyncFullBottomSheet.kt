/*
 * Shows the sync modal in a sheet that slides up and down as the caller-owned openBottomSheet flag
 * changes. While the sheet is open, the system back press runs the connection's disconnect action.
 */
package com.talviren.radio.talviren.android.screen.sync.view

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import com.talviren.design.compose.widgets.modal.RfModal
import com.talviren.radio.talviren.android.utils.DeviceUtils
import model.SyncUiModel

@Composable
fun SyncFullBottomSheet(
    syncUiModel: SyncUiModel.Sheet,
    openBottomSheet: MutableState<Boolean>,
) {
        // Both transitions offset by the full content height over 300 ms, so the sheet enters from
        // and leaves below its resting position.
        AnimatedVisibility(
            visible = openBottomSheet.value,
            enter = slideIn(tween(300)) { IntOffset(0, it.height) },
            exit = slideOut(tween(300)) { IntOffset(0, it.height) },
        ) {
            val isTablet = DeviceUtils.isTablet(LocalContext.current)
            RfModal(syncUiModel.connection.modal, isTablet)
        }

    // Handle system back press explicitly
    BackHandler(enabled = openBottomSheet.value) {
        // Back is intercepted only while openBottomSheet is true, and this handler does not clear
        // that flag itself.
        syncUiModel.connection.onDisconnect()
    }
}
