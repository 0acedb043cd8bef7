/*
 * Creates ConfigEnvironmentSetter instances on demand for the factory registration in
 * createModule.
 */
package app.di13

import app.config3.ConfigEnvironmentSetter
import app.environment2.EnvironmentPreferences

class ConfigEnvironmentSetterFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ConfigEnvironmentSetter {
    /**
     * Params are ignored; each new setter wraps the same EnvironmentPreferences resolved from the
     * scope.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): ConfigEnvironmentSetter =
        ConfigEnvironmentSetter(scope.get<EnvironmentPreferences>())
}
