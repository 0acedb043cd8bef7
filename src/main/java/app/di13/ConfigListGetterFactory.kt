package app.di13

import app.config3.ConfigListGetter
import app.environment2.EnvironmentPreferences

/**
 * A new getter is built on each call, but every getter shares the one EnvironmentPreferences
 * singleton. The params argument is unused.
 */
class ConfigListGetterFactory : (Mi.a_2, Ji.a_2) -> ConfigListGetter {
    override fun invoke(
        scope: Mi.a_2,
        params: Ji.a_2,
    ): ConfigListGetter =
        ConfigListGetter(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
}
