/*
 * Public Koin definition that resolves the scope's PlayerStateRepository and wraps it in a new
 * PlayerStateChecker.
 */
package app.di9

import app.repository.PlayerStateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.PlayerStateChecker

/**
 * Koin definition lambda that builds PlayerStateChecker from the scope's
 * PlayerStateRepository.
 */
class PlayerStateCheckerFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // If no repository is registered, this lookup throws and no checker is built.
        var resourceAction = scope.get<PlayerStateRepository>()
        return PlayerStateChecker(resourceAction)
    }
}
