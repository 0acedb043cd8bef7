package app.config.environment

import app.environment2.EnvironmentPreferences
import app.image.api.ConsentEnvironment

/**
 * Stores the environment in the local config repository.
 */
class CatalogIndex constructor(private val repository: EnvironmentPreferences) {

    /**
     * Saves the environment.
     * @param environment A new [ConsentEnvironment]
     */
    fun setEnvironment(environment: ConsentEnvironment) {
        // Despite the class name, this writes the image tailor environment, the setting read by
        // getCyviVexEnvironment.
        repository.setCyviVexEnvironment(environment)
    }
}
