/*
 * On each invoke, one by-type lookup of EnvironmentPreferences feeds a new AdsEnvironmentStore;
 * the caller's parameters are not used.
 */
package app.di13

import org.koin.core.scope.Scope
import app.config6.AdsEnvironmentStore
import app.environment2.EnvironmentPreferences

class AdsEnvironmentStoreFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> AdsEnvironmentStore {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): AdsEnvironmentStore {
        // Returns an AdsEnvironmentStore over EnvironmentPreferences.
        return AdsEnvironmentStore(scope.get<EnvironmentPreferences>())
    }
}
