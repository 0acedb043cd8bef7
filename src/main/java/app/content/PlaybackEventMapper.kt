package app.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.builder.MediaAction
import model.ModelsFactory
import app.enums.PlayerController
import app.player.UserAction
import repository.PlayerInteractionRepository

class PlaybackEventMapper(
    private val playerProvider: PlayerProvider,
    private val modelsFactory: ModelsFactory,
) : PlayerInteractionRepository {
    val player: PlayerController by lazy {
        playerProvider.player
    }

    /**
     * Each player interaction becomes one MediaAction; the when is exhaustive over the UserAction
     * cases handled here.
     */
    override fun observeInteractions(): Flow<MediaAction> = player.observeInteractions().map { event ->
        when (event) {
            is UserAction.Bookmark -> MediaAction.BookmarkAction(
                mediaId = event.mediaId,
                params = event.params,
                analytics = modelsFactory.createAnalytics {
                    // Extras are set only when analytics data is present; otherwise the analytics
                    // object is built empty.
                    event.analytics?.kirbyData?.let { setExtras(it) }
                }.build(),
            )

            is UserAction.Favorite -> MediaAction.FavoriteAction(
                mediaId = event.mediaId,
                params = event.params,
                analytics = modelsFactory.createAnalytics {
                    // Same analytics handling as for bookmarks.
                    event.analytics?.kirbyData?.let { setExtras(it) }
                }.build(),
            )

            is UserAction.Download -> MediaAction.DownloadAction(
                mediaId = event.mediaId,
            )
            is UserAction.Navigation -> MediaAction.NavigationAction(
                destinationId = event.destinationId,
            )
            is UserAction.Share -> MediaAction.ShareAction(
                id = event.id,
            )
        }
    }
}
