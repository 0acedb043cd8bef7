/*
 * Renders the create-account screen as a single RfModal built from the state's modal model, with
 * its layout choice depending on whether DeviceUtils reports a tablet.
 */
package com.talviren.radio.talviren.android.screen.account.view.compose

import account.CreateAccountScreenState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.talviren.design.compose.widgets.modal.RfModal
import com.talviren.design.compose.widgets.modal.rfModalPreviewUiModel
import com.talviren.radio.talviren.android.utils.DeviceUtils

@Composable
fun CreateAccountScreen(createAccountUiModel: CreateAccountScreenState, modifier: Modifier = Modifier) {
    // The tablet check reads the composition's LocalContext, so it is evaluated while composing.
    RfModal(createAccountUiModel.modal, DeviceUtils.isTablet(LocalContext.current), modifier)
}

private val previewUiModel = CreateAccountScreenState(rfModalPreviewUiModel())
