/*
 * Creates a ConfigLoader from the EnvironmentPreferences resolved in the caller's Koin scope;
 * injection parameters are not read.
 */
package app.di13

import org.koin.core.scope.Scope
import app.environment2.EnvironmentPreferences
import app.config5.ConfigLoader

class ConfigLoaderFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> ConfigLoader {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ConfigLoader {
        return ConfigLoader(scope.get<EnvironmentPreferences>())
    }
}
