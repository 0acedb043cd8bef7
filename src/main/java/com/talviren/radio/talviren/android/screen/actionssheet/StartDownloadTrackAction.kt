/*
 * Forwards a chosen download option, along with the navigator, straight to the view model's action
 * handler.
 */
package com.talviren.radio.talviren.android.screen.actionssheet

import actions.DownloadAction
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator

internal suspend fun startDownloadTrackAction(
    model: ActionsSheetViewModel,
    action: DownloadAction.DownloadOption.Download,
    navigator: AppNavigator
) {
    model.onAction(action, navigator)
}
