package com.talviren.radio.talviren.android.screen.actionssheet

import actions.ActionItem
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator

/**
 * Passes the start action and navigator through to the view model's download handling.
 */
internal suspend fun startDownloadTrackAction(
    model: ActionsSheetViewModel,
    action: ActionItem.Download.Start,
    navigator: AppNavigator
) {
    model.handleDownload(action, navigator)
}
