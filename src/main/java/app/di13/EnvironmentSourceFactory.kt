/*
 * Koin definition function that yields app.config2.EnvironmentSource; its single dependency is
 * fetched from the scope on every call, so each result sees whatever instance that
 * EnvironmentPreferences registration hands out.
 */
package app.di13

import org.koin.core.scope.Scope
import app.environment2.EnvironmentPreferences
import app.config2.EnvironmentSource

class EnvironmentSourceFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> EnvironmentSource {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): EnvironmentSource {
        // Builds app.config2.EnvironmentSource from the EnvironmentPreferences resolved with no
        // qualifier and no parameters.
        return EnvironmentSource(scope.get<EnvironmentPreferences>())
    }
}
