/*
 * Koin definition function that builds config.FeatureListReader from the EnvironmentPreferences
 * resolved by type from the scope; parameters are ignored.
 */
package app.di13

import org.koin.core.scope.Scope
import config.FeatureListReader
import app.environment2.EnvironmentPreferences

class FeatureListReaderFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> FeatureListReader {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): FeatureListReader {
        return FeatureListReader(scope.get<EnvironmentPreferences>())
    }
}
