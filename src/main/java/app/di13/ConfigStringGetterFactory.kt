/*
 * Koin calls this factory object to build a separate ConfigStringGetter on each lookup.
 */
package app.di13

import app.config3.ConfigStringGetter
import app.environment2.EnvironmentPreferences

class ConfigStringGetterFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ConfigStringGetter {
    /**
     * The parameters holder is unused; construction depends only on the scope's
     * EnvironmentPreferences.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): ConfigStringGetter =
        ConfigStringGetter(scope.get<EnvironmentPreferences>())
}
