package app.di13

import Mi.a_2
import app.environment2.EnvironmentPreferences
import flags.EnvironmentWriter

class UserRepositoryFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Builds the flags.EnvironmentWriter; other factories build same-named classes from
        // sources and config, so the import decides which.
        return EnvironmentWriter(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
    }
}
