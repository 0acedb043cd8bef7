/*
 * Chooses what to render from a single details UI model and places it inside the themed content
 * wrapper. The action sheet, dialog and snackbar hosts sit in the overlay slot and are driven by
 * state objects that the caller creates and passes in. The content slot switches between the
 * loaded data view, an error view and the loading skeleton.
 */
package com.talviren.radio.talviren.android.screen.expressiondetails.screen.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.talviren.design.compose.theming.RfThemedContent
import com.talviren.design.compose.theming.dialog.ActionSheetModalHost
import com.talviren.design.compose.theming.dialog.ActionSheetModalHostState
import com.talviren.design.compose.theming.dialog.DialogHost
import com.talviren.design.compose.theming.dialog.DialogHostState
import com.talviren.design.compose.theming.snackbar.CompatSnackbarHost
import com.talviren.design.compose.theming.snackbar.CompatSnackbarHostState
import com.talviren.design.molecules.error.loadingerror.GlobalErrorView

import uimodel.ExpressionDetailsUiModel

@Composable
fun ExpressionDetailsScreen(
    modifier: Modifier = Modifier,
    uiModel: ExpressionDetailsUiModel,
    actionSheetModalHostState: ActionSheetModalHostState,
    snackbarHostState: CompatSnackbarHostState,
    dialogHostState: DialogHostState,
) {
    RfThemedContent(
        overlay = {
            ActionSheetModalHost(actionSheetModalHostState)
            DialogHost(dialogHostState)
            CompatSnackbarHost(snackbarHostState, true)
        },
        content = {
            when (uiModel) {
                is ExpressionDetailsUiModel.Content -> ExpressionDetailsData(modifier, uiModel)
                is ExpressionDetailsUiModel.Error -> GlobalErrorView(
                    property = uiModel.message,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                )
                is ExpressionDetailsUiModel.Loading -> ExpressionDetailsLoading(modifier)
                else -> { /* No Op */ }
            }
        },
    )
}
