/*
 * Produces a new ConfigListProvider whenever Koin resolves its factory definition.
 */
package app.di13

import app.environment2.EnvironmentPreferences
import config.environment.ConfigListProvider

class ConfigListProviderFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ConfigListProvider {
    /**
     * Only the scope matters here: it supplies the single EnvironmentPreferences instance.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): ConfigListProvider = ConfigListProvider(scope.get<EnvironmentPreferences>())
}
