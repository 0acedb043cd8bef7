/*
 * Supplies Koin with a new ConfigBranchSetter each time its factory definition is resolved.
 */
package app.di13

import app.config3.ConfigBranchSetter
import app.environment2.EnvironmentPreferences

class ConfigBranchSetterFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ConfigBranchSetter {
    /**
     * Params go unused; the constructor receives the scope's EnvironmentPreferences singleton.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): ConfigBranchSetter =
        ConfigBranchSetter(scope.get<EnvironmentPreferences>())
}
