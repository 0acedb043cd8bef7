/*
 * Koin definition function for the reader in the config package; the parameters holder is never
 * read, so its only input is whatever the scope yields for an unqualified EnvironmentPreferences
 * lookup.
 */
package app.di13

import org.koin.core.scope.Scope
import config.EnvironmentReader
import app.environment2.EnvironmentPreferences

class EnvironmentReaderFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> EnvironmentReader {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): EnvironmentReader {
        // Builds config.EnvironmentReader over the resolved EnvironmentPreferences.
        return EnvironmentReader(scope.get<EnvironmentPreferences>())
    }
}
