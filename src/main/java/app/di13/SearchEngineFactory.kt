package app.di13

import Mi.a_2
import config.EnvironmentReader
import app.environment2.EnvironmentPreferences

class SearchEngineFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Builds config.EnvironmentReader over the resolved EnvironmentPreferences.
        return EnvironmentReader(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
    }
}
