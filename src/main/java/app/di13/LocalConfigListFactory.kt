/*
 * Koin definition function that resolves EnvironmentPreferences from the supplied scope and passes
 * it as the only constructor argument of a new LocalConfigList.
 */
package app.di13

import org.koin.core.scope.Scope
import app.environment2.EnvironmentPreferences
import app.config.LocalConfigList

class LocalConfigListFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> LocalConfigList {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): LocalConfigList {
        // Returns LocalConfigList from app.config.
        return LocalConfigList(scope.get<EnvironmentPreferences>())
    }
}
