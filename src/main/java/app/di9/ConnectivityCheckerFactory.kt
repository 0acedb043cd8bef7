/*
 * Koin definition that passes the scope's ConnectivityStatusRepository to a new
 * ConnectivityChecker; a missing repository definition makes get throw, and injection parameters
 * are ignored.
 */
package app.di9

import app.repository.ConnectivityStatusRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.ConnectivityChecker

/**
 * Koin definition lambda that builds ConnectivityChecker from the scope's
 * ConnectivityStatusRepository.
 */
class ConnectivityCheckerFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        var seeder = scope.get<ConnectivityStatusRepository>()
        return ConnectivityChecker(seeder)
    }
}
