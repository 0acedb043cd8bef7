package app.di13

import Mi.a_2
import app.environment2.EnvironmentPreferences
import cyvivex.CyviVexEnvironmentStore

class ProfileMapperFactory : (a_2, Ji.a_2) -> Any {
    override fun invoke(scope: a_2, parameters: Ji.a_2): Any {
        // Returns CyviVexEnvironmentStore; the profile-mapper name does not describe this
        // product.
        return CyviVexEnvironmentStore(scope.d(EnvironmentPreferences::class, null, null) as EnvironmentPreferences)
    }
}
