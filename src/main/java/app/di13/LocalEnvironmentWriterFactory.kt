/*
 * Acts as the Koin factory that builds a new LocalEnvironmentWriter per resolution.
 */
package app.di13

import app.environment2.EnvironmentPreferences
import app.config.LocalEnvironmentWriter

class LocalEnvironmentWriterFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> LocalEnvironmentWriter {
    /**
     * Nothing from params is used; each writer gets the one EnvironmentPreferences singleton.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): LocalEnvironmentWriter =
        LocalEnvironmentWriter(scope.get<EnvironmentPreferences>())
}
