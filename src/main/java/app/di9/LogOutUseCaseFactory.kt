/*
 * Returns a new LogOutUseCase around the AccountRepository resolved from the scope; the parameters
 * argument is unused.
 */
package app.di9

import app.repository.AccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.LogOutUseCase

/**
 * Koin definition lambda that builds LogOutUseCase from the scope's AccountRepository.
 */
class LogOutUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Fails at lookup if AccountRepository has no definition.
        var accountRepository = scope.get<AccountRepository>()
        return LogOutUseCase(accountRepository)
    }
}
