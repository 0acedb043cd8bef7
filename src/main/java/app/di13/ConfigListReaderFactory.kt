/*
 * Koin definition function that builds a config2.ConfigListReader around the
 * EnvironmentPreferences found in the scope; the parameters holder is never read.
 */
package app.di13

import org.koin.core.scope.Scope
import app.environment2.EnvironmentPreferences
import config2.ConfigListReader

class ConfigListReaderFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> ConfigListReader {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ConfigListReader {
        // Returns a ConfigListReader over the shared EnvironmentPreferences.
        return ConfigListReader(scope.get<EnvironmentPreferences>())
    }
}
