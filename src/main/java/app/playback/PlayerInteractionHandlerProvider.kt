/*
 * Supplies PlayerInteractionHandler to Koin over the scope's PlayerInteractionRepository; the
 * parameters are never read.
 */
package app.playback

import domain.PlayerInteractionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory that builds a PlayerInteractionHandler from the scope's ApiClient; invoke only
 * forwards to create.
 */
class PlayerInteractionHandlerProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // Throws if no ApiClient is bound in this scope.
        val apiClient = scope.get<PlayerInteractionRepository>(PlayerInteractionRepository::class, null, null)
        // apiClient holds the PlayerInteractionRepository instance, which is the handler's only
        // dependency.
        return PlayerInteractionHandler(apiClient)
    }
}
