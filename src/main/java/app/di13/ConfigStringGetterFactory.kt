package app.di13

import app.config3.ConfigStringGetter
import app.environment2.EnvironmentPreferences

/**
 * The getter depends only on EnvironmentPreferences taken from the scope. The cast throws if the
 * resolved value is not of that type, and params is ignored.
 */
class ConfigStringGetterFactory : (Mi.a_2, Ji.a_2) -> ConfigStringGetter {
    override fun invoke(
        scope: Mi.a_2,
        params: Ji.a_2,
    ): ConfigStringGetter =
        ConfigStringGetter(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
}
