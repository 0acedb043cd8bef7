/*
 * Koin definition function that reads EnvironmentPreferences from the scope at call time and does
 * not consult the ParametersHolder, so every invocation is wired identically.
 */
package app.di13

import org.koin.core.scope.Scope
import app.environment2.EnvironmentPreferences
import app.config.LocalEnvironmentProvider

class LocalEnvironmentProviderFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> LocalEnvironmentProvider {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): LocalEnvironmentProvider {
        // Returns LocalEnvironmentProvider from app.config.
        return LocalEnvironmentProvider(scope.get<EnvironmentPreferences>())
    }
}
