package app.di13

import app.config3.ConfigEnvironmentSetter
import app.environment2.EnvironmentPreferences

/**
 * This setter shares its preferences object with the getters in this module. Values set here are
 * therefore read back through that same instance.
 */
class ConfigEnvironmentSetterFactory : (Mi.a_2, Ji.a_2) -> ConfigEnvironmentSetter {
    override fun invoke(
        scope: Mi.a_2,
        params: Ji.a_2,
    ): ConfigEnvironmentSetter =
        ConfigEnvironmentSetter(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
}
