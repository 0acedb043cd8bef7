/*
 * Acts as the Koin factory definition for ConfigEnvironmentGetter, so every lookup yields a new
 * instance.
 */
package app.di13

import app.config3.ConfigEnvironmentGetter
import app.environment2.EnvironmentPreferences

class ConfigEnvironmentGetterFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ConfigEnvironmentGetter {
    /**
     * Only the scope is read, to fetch the one EnvironmentPreferences registered as single.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): ConfigEnvironmentGetter =
        ConfigEnvironmentGetter(scope.get<EnvironmentPreferences>())
}
