/*
 * Koin definition typed to return PlayerListeningHistorySync itself rather than Any.
 */
package app.di9

import app.repository.PlayerModifierRepository
import app.usecase.GetListeningHistoryUseCase
import app.usecase.PlayerListeningHistorySync

/**
 * Builds PlayerListeningHistorySync from two resolved dependencies; parameters are never read.
 */
internal class PlayerListeningHistorySyncDefinition : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> PlayerListeningHistorySync {
    override fun invoke(factory: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): PlayerListeningHistorySync {
        // Named arguments bind each lookup to its parameter, so reordering these lines changes
        // nothing, and the explicit type arguments fix which registration each lookup asks the
        // scope for.
        return PlayerListeningHistorySync(
            getLocalListeningHistoryUseCase = factory.get<GetListeningHistoryUseCase>(),
            playerModifierRepository = factory.get<PlayerModifierRepository>(),
        )
    }
}
