/*
 * Resolves IsPlayerLaunchedRepository from the scope and wraps it in a new
 * IsPlayerLaunchedUseCase; the parameters holder is ignored.
 */
package app.di9

import app.repository.IsPlayerLaunchedRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.IsPlayerLaunchedUseCase

/**
 * Koin definition lambda that builds IsPlayerLaunchedUseCase from the Writer in scope.
 */
class IsPlayerLaunchedUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Fails at lookup if IsPlayerLaunchedRepository has no definition.
        var recordedEvent = scope.get<IsPlayerLaunchedRepository>()
        return IsPlayerLaunchedUseCase(recordedEvent)
    }
}
