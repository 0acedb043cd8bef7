package app.di13

import Mi.a_2
import ads.AdsEntries
import app.environment2.EnvironmentPreferences

class AnalyticsTrackerFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Returns AdsEntries; the qualifier and parameter arguments to d are both null here.
        return AdsEntries(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
    }
}
