/*
 * Turns the main player's stream of user actions into MediaAction values, one for each event.
 * Bookmark and favorite keep their media id and params and gain analytics built by the models
 * factory. Download, navigation and share carry only their id.
 */
package app.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.builder.MediaAction
import app.builder.DslFactory as ModelsFactory
import app.enums.PlayerController
import app.player.UserAction
import app.repository.PlayerInteractionRepository

class PlaybackEventMapper(
    private val playerProvider: PlayerProvider,
    private val modelsFactory: ModelsFactory,
) : PlayerInteractionRepository {
    val player: PlayerController by lazy {
        playerProvider.player
    }

    /**
     * The when has no else branch, so it must cover every UserAction subtype; a new subtype will
     * not compile until it gets a branch here.
     */
    override fun observeInteractions(): Flow<MediaAction> = player.observeInteractions().map { event ->
        when (event) {
            is UserAction.Bookmark -> MediaAction.Bookmark(
                mediaId = event.mediaId,
                params = event.params,
                analytics = modelsFactory.analytics {
                    // Extras are set only when both analytics and kirby are present, and the cast
                    // does not check key or value types.
                    @Suppress("UNCHECKED_CAST")
                    event.analytics?.kirby?.let { setExtras(it as Map<String, Any?>) }
                }.build(),
            )

            is UserAction.Favorite -> MediaAction.Favorite(
                mediaId = event.mediaId,
                params = event.params,
                analytics = modelsFactory.analytics {
                    @Suppress("UNCHECKED_CAST")
                    event.analytics?.kirby?.let { setExtras(it as Map<String, Any?>) }
                }.build(),
            )

            is UserAction.Download -> MediaAction.Download(
                mediaId = event.mediaId,
            )
            is UserAction.Navigation -> MediaAction.Navigation(
                destinationId = event.destinationId,
            )
            is UserAction.Share -> MediaAction.Share(
                id = event.id,
            )
        }
    }
}
