package app.di13

import app.config3.ConfigEnvironmentGetter
import app.environment2.EnvironmentPreferences

/**
 * The preferences instance is resolved from the scope with a null qualifier and cast. The cast
 * throws at resolution time if the registration produced a different type.
 */
class ConfigEnvironmentGetterFactory : (Mi.a_2, Ji.a_2) -> ConfigEnvironmentGetter {
    override fun invoke(
        scope: Mi.a_2,
        params: Ji.a_2,
    ): ConfigEnvironmentGetter =
        ConfigEnvironmentGetter(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
}
