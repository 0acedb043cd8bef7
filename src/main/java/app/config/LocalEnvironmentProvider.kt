package app.config

import app.auth.Environment
import app.environment2.EnvironmentPreferences

class LocalEnvironmentProvider(
    private val localConfigRepository: EnvironmentPreferences,
) {
    /**
     * Not cached: each read asks the repository, so a write elsewhere is seen on the next access.
     */
    val environment: Environment
        get() = localConfigRepository.authenticationEnvironment
}
