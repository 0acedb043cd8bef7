/*
 * A Koin definition: each invoke looks up EnvironmentPreferences by type and wraps it in a new
 * AdsEntries, without reading the parameters.
 */
package app.di13

import org.koin.core.scope.Scope
import app.config6.AdsEntries
import app.environment2.EnvironmentPreferences

class AdsEntriesFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> AdsEntries {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): AdsEntries {
        // Returns AdsEntries; the qualifier and parameter arguments to d are both null here.
        return AdsEntries(scope.get<EnvironmentPreferences>())
    }
}
