/*
 * Supplies QueueRenderer to Koin, pairing the scope's ContentRenderer with its
 * PlayerQueueRepository.
 */
package app.playback

import domain.ContentRenderer
import domain.PlayerQueueRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for QueueRenderer, which pairs ContentRenderer with the player queue repository.
 */
class QueueRendererProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // player holds the ContentRenderer, the same type PlaybackSeeker drives through seekTo;
        // listener holds the queue repository.
        val player = scope.get<ContentRenderer>(ContentRenderer::class, null, null)
        val listener = scope.get<PlayerQueueRepository>(PlayerQueueRepository::class, null, null)
        // The renderer comes first and the repository second, as the constructor expects.
        return QueueRenderer(player, listener)
    }
}
