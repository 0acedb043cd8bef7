/*
 * Supplies PlayerQueueBuilder to Koin over the scope's PlayerQueueRepository.
 */
package app.playback

import domain.PlayerQueueRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for PlayerQueueBuilder, which depends only on the player queue repository.
 */
class PlayerQueueBuilderProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // The queue reader, sync, error reporter and renderer providers also resolve
        // PlayerQueueRepository by type, with no qualifier.
        val repository = scope.get<PlayerQueueRepository>(PlayerQueueRepository::class, null, null)
        // Params are ignored; every instance shares the scope's repository.
        return PlayerQueueBuilder(repository)
    }
}
