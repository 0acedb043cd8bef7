package app.di13

import app.config3.ConfigBranchSetter
import app.environment2.EnvironmentPreferences

/**
 * This factory builds the setter around the shared EnvironmentPreferences singleton. Every
 * instance produced here operates on that same preferences object.
 */
class ConfigBranchSetterFactory : (Mi.a_2, Ji.a_2) -> ConfigBranchSetter {
    override fun invoke(
        scope: Mi.a_2,
        params: Ji.a_2,
    ): ConfigBranchSetter =
        ConfigBranchSetter(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
}
