/*
 * Koin definition function that wraps the scope's EnvironmentPreferences in an EnvironmentWriter
 * from the sources package; the factory's class name differs from the type it returns, and its
 * parameters are never read.
 */
package app.di13

import org.koin.core.scope.Scope
import app.environment2.EnvironmentPreferences
import sources.EnvironmentWriter

class EnvironmentSourceWriterFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> EnvironmentWriter {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): EnvironmentWriter {
        // Builds sources.EnvironmentWriter, not the flags or config class of the same simple name.
        return EnvironmentWriter(scope.get<EnvironmentPreferences>())
    }
}
