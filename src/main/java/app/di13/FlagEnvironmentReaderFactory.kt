/*
 * Supplies a freshly built FlagEnvironmentReader each time Koin resolves this factory
 * registration.
 */
package app.di13

import app.environment2.EnvironmentPreferences
import flags.FlagEnvironmentReader

class FlagEnvironmentReaderFactory : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> FlagEnvironmentReader {
    /**
     * The reader is given the scope's shared EnvironmentPreferences, and params are never
     * consulted.
     */
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        params: org.koin.core.parameter.ParametersHolder,
    ): FlagEnvironmentReader =
        FlagEnvironmentReader(scope.get<EnvironmentPreferences>())
}
