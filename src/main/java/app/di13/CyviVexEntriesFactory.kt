/*
 * Koin definition function producing app.config.environment.CyviVexEntries; the lookup uses type
 * alone, so Koin throws if no EnvironmentPreferences definition is visible from the given scope.
 */
package app.di13

import org.koin.core.scope.Scope
import app.environment2.EnvironmentPreferences
import app.config.environment.CyviVexEntries

class CyviVexEntriesFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> CyviVexEntries {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): CyviVexEntries {
        // Returns CyviVexEntries over the resolved EnvironmentPreferences, ignoring
        // parameters.
        return CyviVexEntries(scope.get<EnvironmentPreferences>())
    }
}
