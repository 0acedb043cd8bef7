package app.di13

import Mi.a_2
import app.environment2.EnvironmentPreferences
import config2.ConfigListReader

class SessionRepositoryFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Class names here do not match what they build: this returns a ConfigListReader over the
        // shared EnvironmentPreferences.
        return ConfigListReader(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
    }
}
