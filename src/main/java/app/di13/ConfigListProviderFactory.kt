package app.di13

import app.environment2.EnvironmentPreferences
import config.environment.ConfigListProvider

/**
 * The provider is constructed around the shared EnvironmentPreferences resolved from the scope. A
 * non-matching lookup result fails at the cast instead of producing a partly built object.
 */
class ConfigListProviderFactory : (Mi.a_2, Ji.a_2) -> ConfigListProvider {
    override fun invoke(
        scope: Mi.a_2,
        params: Ji.a_2,
    ): ConfigListProvider = ConfigListProvider(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
}
