/*
 * Koin definition function that wraps the scope's EnvironmentPreferences in a new
 * CyviVexEnvironmentStore each time Koin calls it; any caching comes from how the definition is
 * registered.
 */
package app.di13

import org.koin.core.scope.Scope
import app.environment2.EnvironmentPreferences
import app.config.environment.CyviVexEnvironmentStore

class CyviVexEnvironmentStoreFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> CyviVexEnvironmentStore {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): CyviVexEnvironmentStore {
        // Returns CyviVexEnvironmentStore.
        return CyviVexEnvironmentStore(scope.get<EnvironmentPreferences>())
    }
}
