/*
 * Koin definition function that builds config2.FlagReader over the scope's EnvironmentPreferences;
 * a failed lookup propagates as Koin's exception.
 */
package app.di13

import org.koin.core.scope.Scope
import app.environment2.EnvironmentPreferences
import config2.FlagReader

class FlagReaderFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> FlagReader {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): FlagReader {
        // Returns a FlagReader.
        return FlagReader(scope.get<EnvironmentPreferences>())
    }
}
