/*
 * Forwards a content list keyed by list type to the main player, after turning each key into a
 * saved-item kind.
 */
package app.content

import app.builder.ContentListType
import app.enums.PlayerController
import app.enums.SavedItemKind
import app.repository.PlayerContentListUpdaterRepository

class ContentListUpdater(
    private val playerProvider: PlayerProvider,
) : PlayerContentListUpdaterRepository {
    /**
     * The player is resolved on first use, so the Koin lookup happens at the first update and not
     * at construction.
     */
    val player: PlayerController by lazy {
        playerProvider.player
    }

    /**
     * Example: {Favorite to a, Bookmark to b, other to c} reaches the player as {Favorite to a,
     * Bookmark to b}.
     */
    override fun updateContentList(contentList: Map<ContentListType, Any?>) {
        player.updateContentList(
            contentList.mapContentList { it.key.toContentKind() },
        )
    }

    // Entries whose type has no saved-item kind are skipped
    private fun Map<ContentListType, Any?>.mapContentList(
        kind: (Map.Entry<ContentListType, Any?>) -> SavedItemKind?,
    ): Map<SavedItemKind, Any?> = mapNotNull { entry ->
        kind(entry)?.let { kind ->
            kind to entry.value
        }
    }.toMap()

    private fun ContentListType.toContentKind(): SavedItemKind? = when (this) {
        ContentListType.Favorite -> SavedItemKind.Favorite
        ContentListType.Bookmark -> SavedItemKind.Bookmark
        else -> null
    }
}
