package app.di13

import Mi.a_2
import app.environment2.EnvironmentPreferences
import config2.FlagWriter

class CartRepositoryFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // The unchecked cast throws ClassCastException if the scope resolves
        // EnvironmentPreferences to another type.
        return FlagWriter(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
    }
}
