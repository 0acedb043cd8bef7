/*
 * Turns a dynamic row response into a bookmark, download, favorite or queue row, or into null.
 * Each variant maps its action through ActionMapper and keeps the row only when the result is the
 * matching action type. It then builds the row from its id and that action through the factory's
 * dynamic rows builder.
 */
package app.metadata.mapper

import app.builders.ContainerBuilder
import transistor.model.DynamicRowResponse
import app.player.PlayerAction2.BookmarkAction
import app.player.PlayerAction2.DownloadAction
import app.player.PlayerAction2.FavoriteAction
import app.player.PlayerAction2.QueueAction
import app.player.Item.ContentItem

class DynamicRowMapper(
    private val modelsFactory: ContainerBuilder,
    private val actionMapper: ActionMapper,
) {
    /**
     * Unsupported rows yield null, which ItemMapper passes on and HighlightMapper drops.
     */
    fun mapDynamicRow(dynamicRowResponse: DynamicRowResponse): ContentItem?
    = when (dynamicRowResponse) {
        is DynamicRowResponse.Bookmark -> mapBookmark(dynamicRowResponse)
        is DynamicRowResponse.Download -> mapDownload(dynamicRowResponse)
        is DynamicRowResponse.Favorite -> mapFavorite(dynamicRowResponse)
        is DynamicRowResponse.Queue -> mapQueue(dynamicRowResponse)
        is DynamicRowResponse.Unsupported -> null
    }

    private fun mapBookmark(bookmark: DynamicRowResponse.Bookmark): ContentItem? = bookmark.run {
        // Example: a Bookmark row whose action maps to a DownloadAction, or to null, fails the as?
        // cast, so the whole row becomes null instead of a mismatched bookmark.
        return@run (actionMapper.mapAction(action) as? BookmarkAction)?.let {
            modelsFactory.dynamicRows().bookmark(id, it)
        }
    }

    private fun mapDownload(download: DynamicRowResponse.Download): ContentItem? = download.run {
        // Same rule as bookmarks: only a DownloadAction builds the row.
        return@run (actionMapper.mapAction(action) as? DownloadAction)?.let {
            modelsFactory.dynamicRows().download(id, it)
        }
    }

    private fun mapFavorite(favorite: DynamicRowResponse.Favorite): ContentItem? = favorite.run {
        // Only a FavoriteAction builds the row.
        return@run (actionMapper.mapAction(action) as? FavoriteAction)?.let {
            modelsFactory.dynamicRows().favorite(id, it)
        }
    }

    private fun mapQueue(queue: DynamicRowResponse.Queue): ContentItem? = queue.run {
        // Only a QueueAction builds the row.
        return@run (actionMapper.mapAction(action) as? QueueAction)?.let {
            modelsFactory.dynamicRows().queue(id, it)
        }
    }
}
