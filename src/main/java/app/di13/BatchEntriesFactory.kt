/*
 * Wraps the scope's EnvironmentPreferences in a new BatchEntries on each invoke; a missing
 * preferences definition makes Koin throw at request time.
 */
package app.di13

import org.koin.core.scope.Scope
import app.environment2.EnvironmentPreferences
import app.config5.BatchEntries

class BatchEntriesFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> BatchEntries {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): BatchEntries {
        // Returns BatchEntries from settings.
        return BatchEntries(scope.get<EnvironmentPreferences>())
    }
}
