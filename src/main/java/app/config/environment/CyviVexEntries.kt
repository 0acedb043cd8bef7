package app.config.environment

import app.environment2.EnvironmentPreferences
import app.image.api.ConsentEnvironment

/**
 * Returns a [List] of [ConsentEnvironment] from the local config repository.
 */
class CyviVexEntries constructor(private val repository: EnvironmentPreferences) {

    /**
     * Delegates straight to the repository; the order and contents are whatever it returns.
     */
    fun getEnvironments(): List<ConsentEnvironment> = repository.getCyviVexEnvironmentValues()
}
