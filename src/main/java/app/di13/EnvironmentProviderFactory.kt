/*
 * Creates the config.environment EnvironmentProvider for Koin, giving a new instance per request.
 */
package app.di13

import app.environment2.EnvironmentPreferences
import config.environment.EnvironmentProvider

class EnvironmentProviderFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> EnvironmentProvider {
    /**
     * Params are ignored; every provider wraps the same EnvironmentPreferences singleton from the
     * scope.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): EnvironmentProvider = EnvironmentProvider(scope.get<EnvironmentPreferences>())
}
