package app.di13

import Mi.a_2
import app.environment2.AppConfig
import settings.ClockService

class ClockServiceFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Unlike the others, this depends on AppConfig rather than EnvironmentPreferences.
        return ClockService(scope.d(AppConfig::class, null, null) as AppConfig)
    }
}
