/*
 * Supplies Koin with a LocaleProvider built from the EnvironmentPreferences in the given scope;
 * the parameters holder is ignored.
 */
package app.di13

import org.koin.core.scope.Scope
import app.environment2.EnvironmentPreferences
import app.config5.LocaleProvider

class LocaleProviderFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> LocaleProvider {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): LocaleProvider {
        return LocaleProvider(scope.get<EnvironmentPreferences>())
    }
}
