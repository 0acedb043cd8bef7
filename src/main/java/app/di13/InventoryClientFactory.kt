package app.di13

import Mi.a_2
import app.environment2.EnvironmentPreferences
import app.config2.ConfigListSource

class InventoryClientFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Returns a ConfigListSource; the parameters argument is ignored, so every call resolves
        // the same way.
        return ConfigListSource(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
    }
}
