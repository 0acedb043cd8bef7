/*
 * Resolving this definition can't fail for lack of a dependency, because AppConfig's constructor
 * takes none.
 */
package app.di13

import org.koin.core.scope.Scope
import app.environment2.AppConfig

class AppConfigFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> AppConfig {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): AppConfig {
        // Needs nothing from the scope; each call builds a new AppConfig.
        return AppConfig()
    }
}
