package app.di13

import app.environment2.EnvironmentPreferences
import environmentconfig.ConfigEnvironmentWriter

/**
 * The params argument is unused. The only input is the EnvironmentPreferences singleton, so every
 * writer built here wraps the same preferences instance.
 */
class ConfigEnvironmentWriterFactory : (Mi.a_2, Ji.a_2) -> ConfigEnvironmentWriter {
    override fun invoke(
        scope: Mi.a_2,
        params: Ji.a_2,
    ): ConfigEnvironmentWriter = ConfigEnvironmentWriter(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
}
