/*
 * Turns server actions into the player actions a sheet item carries. setSource keeps one
 * accessibility text in shared state, and each later navigation, sheet, share, sleep or download
 * action is built with it. Call setSource before building those actions. createDownloadAction also
 * asks the download repository for the content's current state.
 */
package item.builder

import app.player.Accessibility
import app.player.Analytics
import app.player.BottomSheet
import app.player.DownloadState
import app.player.PlayerAction2
import app.player.PlayerAction2.DownloadAction.DownloadOperation
import content.DownloadStateRepositoryProvider

/**
 * Builds the player action of a sheet item from a server action; the accessibility text set with
 * setSource goes on every action that carries one.
 */
class ActionFactory(
    private val downloadStateRepositoryProvider: DownloadStateRepositoryProvider,
) {
    /**
     * Until setSource is called, actions get an Accessibility whose text is null.
     */
    private var accessibility = Accessibility(accessibilityText = null)

    fun setSource(accessibilityText: String) {
        // A new object replaces the old one, so actions built earlier keep the previous text and
        // only later actions get this one.
        accessibility = Accessibility(accessibilityText)
    }

    /**
     * This method, createPlayOptionsAction and createNavigateAction take no accessibility, so
     * setSource has no effect on them.
     */
    fun createPlayAction(
        mediaId: String,
        params: Map<*, *>?,
        analytics: Analytics?,
    ): PlayerAction2.BookmarkAction = PlayerAction2.BookmarkAction(mediaId, params, analytics)

    fun createPlayOptionsAction(
        mediaId: String,
        params: Map<*, *>?,
        analytics: Analytics?,
    ): PlayerAction2.FavoriteAction = PlayerAction2.FavoriteAction(mediaId, params, analytics)

    fun createDestinationAction(destinationId: String): PlayerAction2.NavigationAction =
        PlayerAction2.NavigationAction(destinationId, accessibility)

    fun createBottomSheetAction(bottomSheet: BottomSheet): PlayerAction2.OpenSheetAction =
        PlayerAction2.OpenSheetAction(bottomSheet, accessibility)

    fun createIdAction(id: String): PlayerAction2.ShareAction = PlayerAction2.ShareAction(id, accessibility)

    fun createDefaultAction(): PlayerAction2.SleepAction = PlayerAction2.SleepAction(accessibility)

    fun createNavigateAction(mediaId: String, params: Map<*, *>?): PlayerAction2.QueueAction =
        PlayerAction2.QueueAction(mediaId, params)

    /**
     * The download state is read once, now: content not downloaded (or failed) gets Add, content
     * downloaded or downloading gets Remove.
     */
    fun createDownloadAction(contentId: String): PlayerAction2.DownloadAction {
        // The repository is fetched from the provider again on each call.
        val state = downloadStateRepositoryProvider.getDownloadStateRepository()
            .getPlayerDownloadState(contentId)
        // This when is an expression, so every DownloadState case needs a branch; a new state will
        // not compile until one is added here.
        val operation = when (state) {
            is DownloadState.NotStarted, is DownloadState.Error -> DownloadOperation.Add
            is DownloadState.Downloaded, is DownloadState.InProgress -> DownloadOperation.Remove
        }
        return PlayerAction2.DownloadAction(operation, contentId, accessibility)
    }
}
