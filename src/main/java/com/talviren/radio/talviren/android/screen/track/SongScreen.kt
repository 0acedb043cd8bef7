/*
 * Shows the song screen for one of three states inside the themed wrapper, which also applies
 * status bar styling: full content, a loading view, or a global error view. The action sheet,
 * dialog and snackbar hosts are always composed in the overlay, whatever the state, so the host
 * states passed in can show UI over content, loading or error alike.
 */
package com.talviren.radio.talviren.android.screen.track

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talviren.design.compose.theming.RfThemedContent
import com.talviren.design.compose.theming.dialog.ActionSheetModalHost
import com.talviren.design.compose.theming.dialog.ActionSheetModalHostState
import com.talviren.design.compose.theming.dialog.DialogHost
import com.talviren.design.compose.theming.dialog.DialogHostState
import com.talviren.design.compose.theming.snackbar.CompatSnackbarHost
import com.talviren.design.compose.theming.snackbar.CompatSnackbarHostState
import com.talviren.design.molecules.error.loadingerror.GlobalErrorView as globalErrorView
import songcell.SongCellUiModel as SongUiModel

@Composable
fun SongScreen(
    modifier: Modifier = Modifier,
    uiModel: SongUiModel,
    actionSheetModalHostState: ActionSheetModalHostState,
    snackbarHostState: CompatSnackbarHostState,
    dialogHostState: DialogHostState,
) {
    RfThemedContent(
        applyStatusBarStyle = true,
        content = {
            when (uiModel) {
                is SongUiModel.Content -> {
                    // The caller's modifier is used only for the content and loading states; the
                    // error branch ignores it and builds its own.
                    SongCellScreen(uiModel = uiModel, modifier = modifier)
                }

                is SongUiModel.Error -> {
                    // fillMaxSize followed by wrapContentSize lets the error view take its own
                    // size and sit centred in the whole available area.
                    globalErrorView(
                        modifier = Modifier.fillMaxSize().wrapContentSize(),
                        property = uiModel.error,
                    )
                }

                is SongUiModel.Loading -> {
                    // Gets the same caller modifier as the content state, so loading and content
                    // occupy the same area.
                    SongLoading(modifier)
                }
            }
        },
        // The three hosts lie over the content
        overlay = {
            ActionSheetModalHost(actionSheetModalHostState)
            DialogHost(dialogHostState)
            CompatSnackbarHost(snackbarHostState, true)
        }
    )
}
