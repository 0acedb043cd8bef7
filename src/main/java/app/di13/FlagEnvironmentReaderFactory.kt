package app.di13

import app.environment2.EnvironmentPreferences
import flags.FlagEnvironmentReader

/**
 * The reader receives the same EnvironmentPreferences instance as the config classes here. The
 * cast fails if the scope yields some other type, and params is unused.
 */
class FlagEnvironmentReaderFactory : (Mi.a_2, Ji.a_2) -> FlagEnvironmentReader {
    override fun invoke(
        scope: Mi.a_2,
        params: Ji.a_2,
    ): FlagEnvironmentReader =
        FlagEnvironmentReader(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
}
