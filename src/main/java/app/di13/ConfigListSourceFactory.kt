/*
 * Koin definition function producing an app.config2.ConfigListSource; the EnvironmentPreferences
 * lookup is by type alone, so Koin throws if no such definition is visible from the scope.
 */
package app.di13

import org.koin.core.scope.Scope
import app.environment2.EnvironmentPreferences
import app.config2.ConfigListSource

class ConfigListSourceFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> ConfigListSource {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ConfigListSource {
        // Returns a ConfigListSource; the parameters argument is ignored, so every call resolves
        // the same way.
        return ConfigListSource(scope.get<EnvironmentPreferences>())
    }
}
