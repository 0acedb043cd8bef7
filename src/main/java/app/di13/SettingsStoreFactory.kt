package app.di13

import Mi.a_2
import app.environment2.EnvironmentPreferences
import cyvivex.CyviVexEntries

class SettingsStoreFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Returns CyviVexEntries over the resolved EnvironmentPreferences, ignoring
        // parameters.
        return CyviVexEntries(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
    }
}
