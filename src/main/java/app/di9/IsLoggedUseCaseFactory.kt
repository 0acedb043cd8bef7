/*
 * Produces a new IsLoggedUseCase per lookup around the resolved AccountRepository.
 */
package app.di9

import app.repository.AccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.IsLoggedUseCase

/**
 * Koin definition lambda that builds an IsLoggedUseCase from the scope's AccountRepository.
 */
class IsLoggedUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // This is the same type that LogInUseCaseFactory and LogOutUseCaseFactory resolve.
        var accountRepost = scope.get<AccountRepository>()
        return IsLoggedUseCase(accountRepost)
    }
}
