package app.di13

import Mi.a_2
import app.environment2.EnvironmentPreferences
import settings.ConfigLoader

class ConfigLoaderFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Returns settings.ConfigLoader over the resolved EnvironmentPreferences.
        return ConfigLoader(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
    }
}
