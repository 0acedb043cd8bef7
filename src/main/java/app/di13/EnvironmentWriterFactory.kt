/*
 * Koin definition function returning a new writer built on the scope's EnvironmentPreferences; it
 * ignores the parameters holder, so callers cannot inject a different preferences object through
 * it.
 */
package app.di13

import org.koin.core.scope.Scope
import config.EnvironmentWriter
import app.environment2.EnvironmentPreferences

class EnvironmentWriterFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> EnvironmentWriter {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): EnvironmentWriter {
        // Builds config.EnvironmentWriter; the import, not the simple name, selects this class.
        return EnvironmentWriter(scope.get<EnvironmentPreferences>())
    }
}
