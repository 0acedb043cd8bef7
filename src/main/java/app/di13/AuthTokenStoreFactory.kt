package app.di13

import org.koin.core.scope.Scope
import app.environment2.EnvironmentPreferences
import app.config.LocalEnvironmentProvider

class AuthTokenStoreFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> LocalEnvironmentProvider {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): LocalEnvironmentProvider {
        // Returns LocalEnvironmentProvider from app.config, unrelated to auth tokens despite the
        // factory name.
        return LocalEnvironmentProvider(scope.get<EnvironmentPreferences>() as EnvironmentPreferences)
    }
}
