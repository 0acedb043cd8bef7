/*
 * Supplies PlaylistSyncUseCase to Koin over the player queue repository.
 */
package app.playback

import domain.PlayerQueueRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for PlaylistSyncUseCase, backed only by the player queue repository.
 */
class PlaylistSyncUseCaseProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // Resolved by type with no qualifier, so it gets the same PlayerQueueRepository binding
        // the other queue providers use.
        val repository = scope.get<PlayerQueueRepository>(PlayerQueueRepository::class, null, null)
        // Params are ignored; every instance gets the scope's repository.
        return PlaylistSyncUseCase(repository)
    }
}
