package app.di13

import Mi.a_2
import ads.AdsEnvironmentSetter
import app.environment2.EnvironmentPreferences

class ReportExporterFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Returns an AdsEnvironmentSetter backed by the resolved EnvironmentPreferences.
        return AdsEnvironmentSetter(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
    }
}
