package app.di13

import Mi.a_2
import app.environment2.EnvironmentPreferences
import sources.EnvironmentWriter

class ShippingClientFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Builds sources.EnvironmentWriter, not the flags or config class of the same simple name.
        return EnvironmentWriter(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
    }
}
