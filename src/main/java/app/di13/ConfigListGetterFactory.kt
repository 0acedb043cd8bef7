/*
 * Serves as the Koin definition that creates a fresh ConfigListGetter per resolution.
 */
package app.di13

import app.config3.ConfigListGetter
import app.environment2.EnvironmentPreferences

class ConfigListGetterFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ConfigListGetter {
    /**
     * Ignores params and passes the scope's shared EnvironmentPreferences to the constructor.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): ConfigListGetter =
        ConfigListGetter(scope.get<EnvironmentPreferences>())
}
