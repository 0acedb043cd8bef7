package app.di13

import Mi.a_2
import app.environment2.EnvironmentPreferences
import config2.FlagReader

class OrderServiceFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Returns a FlagReader; the declared Any result means callers must cast back to the
        // concrete type.
        return FlagReader(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
    }
}
