package app.di13

import app.environment2.EnvironmentPreferences
import app.config.LocalEnvironmentWriter

/**
 * Writes through this object reach the single shared EnvironmentPreferences, so they are visible
 * to every other component built from that instance.
 */
class LocalEnvironmentWriterFactory : (Mi.a_2, Ji.a_2) -> LocalEnvironmentWriter {
    override fun invoke(
        scope: Mi.a_2,
        params: Ji.a_2,
    ): LocalEnvironmentWriter =
        LocalEnvironmentWriter(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
}
