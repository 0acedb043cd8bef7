package app.di13

import Mi.a_2
import app.environment2.EnvironmentPreferences
import settings.BatchEntries

class ThemeStoreFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Returns BatchEntries from settings, not a theme store.
        return BatchEntries(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
    }
}
