/*
 * Stores the given branch string as the custom environment in environment preferences.
 */
package app.config3

import app.environment2.EnvironmentPreferences

class ConfigBranchSetter(private val localConfigRepository: EnvironmentPreferences) {

    fun setBranch(branch: String) {
        localConfigRepository.setZenretoCustomEnvironment(branch)
    }
}
