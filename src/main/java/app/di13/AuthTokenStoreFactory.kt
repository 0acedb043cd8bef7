package app.di13

import Mi.a_2
import app.environment2.EnvironmentPreferences
import app.config.LocalEnvironmentProvider

class AuthTokenStoreFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Returns LocalEnvironmentProvider from app.config, unrelated to auth tokens despite the
        // factory name.
        return LocalEnvironmentProvider(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
    }
}
