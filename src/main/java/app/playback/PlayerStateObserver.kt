/*
 * Turns player state updates into a stream of bottom sheets for the current playback's three-dots
 * control. Each state is reduced to the control's content id and sheet. transformLatest cancels
 * the previous sheet flow on every new state, and emits nothing when there is no control. For a
 * found sheet, three flows are combined: content lists, queue and download state. Each combined
 * emission rebuilds the sheet, with its items adjusted for that media id and download state.
 */
package app.playback

import app.builders.ContainerBuilder
import app.player.PlayerAction2
import app.player.BottomSheet
import app.player.Cover
import app.player.DownloadState
import app.player.Item
import app.player.PlayerControl
import app.player.PlayerState
import app.player.SaveTarget
import domain.ContentRenderer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

internal class PlayerStateObserver(
    private val getPlayerStateUpdatesUseCase: PlayerStateRenderer,
    private val observeContentListUseCase: GetContentListUseCase,
    private val playerQueueUseCase: PlayerQueueReader,
    private val observeMediaDownloadStateUseCase: MediaDownloadStateUseCase,
    private val modelsFactory: ContainerBuilder,
) {
    /**
     * Every state emission restarts the inner combine, even when the content id and sheet are
     * unchanged.
     */
    fun observePlayerUi(renderer: ContentRenderer): Flow<BottomSheet> =
        getPlayerStateUpdatesUseCase.render(renderer)
            .map(::findThreeDotsContent)
            .transformLatest { threeDots ->
                emitAll(
                    if (threeDots == null) emptyFlow<BottomSheet>()
                    else createContentFlow(threeDots.contentId, threeDots.bottomSheet)
                )
            }

    private fun findThreeDotsContent(
        playerState: PlayerState
    ): ThreeDotsBottomSheet? {
        // A null result makes transformLatest switch to an empty flow, so no sheet is emitted
        // until a Playback state with the control arrives.
        if (playerState !is PlayerState.Playback) return null
        // Only the first ThreeDotsControl among the auxiliary actions is used.
        val itemThreeDotsAction: PlayerControl.ActionableControl.ThreeDotsControl =
            playerState.availableActions.auxiliaryActions
                .filterIsInstance<PlayerControl.ActionableControl.ThreeDotsControl>()
                .firstOrNull() ?: return null

        return ThreeDotsBottomSheet(
            contentId = itemThreeDotsAction.id,
            bottomSheet = itemThreeDotsAction.action.bottomSheet,
        )
    }

    private fun getSheetMenu(bottomSheet: BottomSheet): Cover = bottomSheet.cover

    /**
     * ContentList items are rebuilt by their save target. The item's action must be the matching
     * PlayerAction2 subtype, or the cast throws ClassCastException.
     */
    private fun applyActionsToItems(
        items: List<Item>,
        mediaId: String,
        downloadState: DownloadState,
    ): List<Item> = items.map { item ->
        when (item) {
            is Item.ContentItem.ContentList -> when (item.editContentList.contentListType) {
                SaveTarget.Favorite -> modelsFactory.dynamicRows()
                    .favorite(mediaId, item.action as PlayerAction2.FavoriteAction)

                SaveTarget.Bookmark -> modelsFactory.dynamicRows()
                    .bookmark(mediaId, item.action as PlayerAction2.BookmarkAction)

                SaveTarget.Queue -> modelsFactory.dynamicRows()
                    .queue(mediaId, item.action as PlayerAction2.QueueAction)
            }

            is Item.ContentItem.Download -> toggleDownloadAction(item, downloadState)
            is Item.Simple -> item
        }
    }

    /**
     * NotStarted or Error offers Add, and Downloaded or InProgress offers Remove. For example,
     * InProgress gives Remove. The state is copied onto the item too.
     */
    private fun toggleDownloadAction(
        item: Item.ContentItem.Download,
        downloadState: DownloadState,
    ): Item.ContentItem.Download = when (downloadState) {
        is DownloadState.NotStarted, is DownloadState.Error -> item.copy(
            action = item.action.copy(downloadAction = PlayerAction2.DownloadAction.DownloadOperation.Add),
            downloadState = downloadState,
        )

        is DownloadState.Downloaded, is DownloadState.InProgress -> item.copy(
            action = item.action.copy(downloadAction = PlayerAction2.DownloadAction.DownloadOperation.Remove),
            downloadState = downloadState,
        )
    }

    /**
     * combine emits only after all three flows have emitted once, then again on each later
     * emission from any of them.
     */
    private fun createContentFlow(
        mediaId: String,
        bottomSheet: BottomSheet,
    ): Flow<BottomSheet> = combine(
        observeContentListUseCase.getContentList(),
        playerQueueUseCase.queueFlow(),
        observeMediaDownloadStateUseCase.observeDownloadState(mediaId)
    ) { results, playerQueue, downloadState ->

        val applyActionsToItems = applyActionsToItems(bottomSheet.items, mediaId, downloadState)

        val sheetMenu: Cover = getSheetMenu(bottomSheet)
        // The cover is kept from the original sheet, and the items are replaced by the adjusted
        // ones.
        modelsFactory.bottomSheet {
            setCover(sheetMenu) { it }
            setItems(applyActionsToItems) { it }
        }.build()
    }
}
