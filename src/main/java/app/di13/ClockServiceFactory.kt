/*
 * Creates a ClockService from the AppConfig that Koin resolves in the given scope, ignoring any
 * parameters passed to the factory.
 */
package app.di13

import org.koin.core.scope.Scope
import app.environment2.AppConfig
import app.config5.ClockService

class ClockServiceFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> ClockService {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ClockService {
        return ClockService(scope.get<AppConfig>())
    }
}
