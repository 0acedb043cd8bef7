/*
 * Maps each PlayerAction2 variant to a UiAction by calling one ActionFactory method with the
 * fields that method takes.
 */
package app.ui.action

import app.player.PlayerAction2
import app.progress.UiAction

fun ActionFactory.toUiAction(action: PlayerAction2): UiAction {
    // This when expression has no else branch, so it must cover every PlayerAction2 subtype and a
    // new subtype will not compile until it gets a branch. ShareAction passes itself whole, while
    // SleepAction and NoAction pass nothing.
    return when (action) {
        is PlayerAction2.BookmarkAction -> navigateWithArgs(
            action.mediaId, action.params, action.analytics
        )
        is PlayerAction2.DownloadAction -> onDismiss(action.contentId)
        is PlayerAction2.FavoriteAction -> launchWithArgs(
            action.mediaId, action.params, action.analytics
        )
        is PlayerAction2.NavigationAction -> onOpen(action.destinationId)
        is PlayerAction2.OpenSheetAction -> onFilter(action.bottomSheet)
        is PlayerAction2.ShareAction -> onSortChange(action)
        is PlayerAction2.SleepAction -> onBack()
        is PlayerAction2.QueueAction -> navigateTo(
            action.mediaId, action.params
        )
        is PlayerAction2.NoAction -> onIdle()
    }
}
