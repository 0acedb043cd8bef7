/*
 * Each public method builds one row for a content id. Bookmark, favourite and queue go through
 * contentList, which asks isInList whether the id is already saved for its SaveTarget and picks
 * Remove if so, Add if not. Download asks the download-state repository instead. Nothing is
 * cached, so a row shows the repositories at the moment it is built.
 */
package item.builder

import app.player.CollectionAction
import app.player.Item
import app.player.PlayerAction2
import app.player.SaveTarget
import content.DownloadStateRepositoryProvider
import domain.ContentListRepository
import domain.PlayerQueueRepository

/**
 * Builds the dynamic rows of a sheet (bookmark, favourite, queue, download) for one content; each
 * row's add/remove and download state are read from the repositories when the row is built.
 */
class ContentActionFactory(
    private val contentListRepository: ContentListRepository,
    private val playerQueueRepository: PlayerQueueRepository,
    private val downloadStateRepositoryProvider: DownloadStateRepositoryProvider,
) {
    fun bookmark(contentId: String, action: PlayerAction2.BookmarkAction): Item.ContentItem =
        contentList(contentId, action, SaveTarget.Bookmark)

    fun favorite(contentId: String, action: PlayerAction2.FavoriteAction): Item.ContentItem =
        contentList(contentId, action, SaveTarget.Favorite)

    fun queue(contentId: String, action: PlayerAction2.QueueAction): Item.ContentItem =
        contentList(contentId, action, SaveTarget.Queue)

    /**
     * The repository is fetched from the provider on every call, not held, so each row uses
     * whichever one the provider returns at that time.
     */
    fun download(contentId: String, action: PlayerAction2.DownloadAction): Item.ContentItem =
        Item.ContentItem.Download(
            contentId = contentId,
            action = action,
            downloadState = downloadStateRepositoryProvider.getDownloadStateRepository()
                .getPlayerDownloadState(contentId),
        )

    private fun contentList(contentId: String, action: PlayerAction2, target: SaveTarget) =
        Item.ContentItem.ContentList(
            contentId = contentId,
            action = action,
            editContentList = Item.ContentItem.ContentList.EditContentList(
                actionType = if (isInList(contentId, target)) {
                    // Example: a content already in the favourites list gets Remove; once it is
                    // taken out, rebuilding the row gives Add.
                    CollectionAction.Remove
                } else {
                    CollectionAction.Add
                },
                contentListType = target,
            ),
        )

    /**
     * The queue is the player's hand-made queue; bookmarks and favourites are the user's lists.
     */
    private fun isInList(contentId: String, target: SaveTarget): Boolean = when (target) {
        // Each check reads the whole list and searches it with contains, so the cost grows with
        // the list's size.
        SaveTarget.Queue -> playerQueueRepository.getQueue().contains(contentId)
        SaveTarget.Bookmark -> contentListRepository.getTypes(SaveTarget.Bookmark).contains(contentId)
        SaveTarget.Favorite -> contentListRepository.getTypes(SaveTarget.Favorite).contains(contentId)
    }
}
