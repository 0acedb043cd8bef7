/*
 * Koin definition function that looks up EnvironmentPreferences in the passed scope and constructs
 * a new writer around it, leaving the ParametersHolder untouched; Koin throws if that lookup finds
 * no definition.
 */
package app.di13

import org.koin.core.scope.Scope
import app.environment2.EnvironmentPreferences
import flags.EnvironmentWriter

class FlagEnvironmentWriterFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> EnvironmentWriter {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): EnvironmentWriter {
        // Builds the flags.EnvironmentWriter; other factories build same-named classes from
        // sources and config, so the import decides which.
        return EnvironmentWriter(scope.get<EnvironmentPreferences>())
    }
}
