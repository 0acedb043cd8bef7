package app.ui.action

import app.player.PlayerAction2
import app.progress.UiAction

/**
 * Maps every PlayerAction2 case to a UiAction; a new subtype fails compilation here until it is
 * handled.
 */
fun ActionFactory.toUiAction(action: PlayerAction2): UiAction {
    return when (action) {
        is PlayerAction2.BookmarkAction -> bookmark(
            action.mediaId, action.params, action.analytics
        )
        is PlayerAction2.DownloadAction -> download(action.contentId)
        is PlayerAction2.FavoriteAction -> favorite(
            action.mediaId, action.params, action.analytics
        )
        is PlayerAction2.NavigationAction -> navigation(action.destinationId)
        is PlayerAction2.OpenSheetAction -> openSheet(action.bottomSheet)
        is PlayerAction2.ShareAction -> share(action)
        is PlayerAction2.SleepAction -> sleep()
        is PlayerAction2.QueueAction -> queue(
            action.mediaId, action.params
        )
        is PlayerAction2.NoAction -> NoUiAction
    }
}
