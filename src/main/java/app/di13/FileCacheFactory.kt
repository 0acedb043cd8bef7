package app.di13

import Mi.a_2
import config.EnvironmentWriter
import app.environment2.EnvironmentPreferences

class FileCacheFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Builds config.EnvironmentWriter; the import, not the simple name, selects this class.
        return EnvironmentWriter(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
    }
}
