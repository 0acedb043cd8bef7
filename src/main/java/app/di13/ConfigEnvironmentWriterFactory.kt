/*
 * Builds the config.environment EnvironmentWriter, imported under an alias, for its Koin factory
 * registration.
 */
package app.di13

import app.environment2.EnvironmentPreferences
import config.environment.EnvironmentWriter as ConfigEnvironmentWriter

class ConfigEnvironmentWriterFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ConfigEnvironmentWriter {
    /**
     * Every writer built here shares the singleton EnvironmentPreferences taken from the scope;
     * params are unused.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): ConfigEnvironmentWriter = ConfigEnvironmentWriter(scope.get<EnvironmentPreferences>())
}
