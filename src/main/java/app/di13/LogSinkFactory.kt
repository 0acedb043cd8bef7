package app.di13

import Mi.a_2
import config.ConfigHolder
import app.environment2.EnvironmentPreferences

class LogSinkFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Builds the ConfigHolder that CheckoutCoordinatorFactory later resolves by type.
        return ConfigHolder(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
    }
}
