/*
 * Hands a chosen batch environment to environment preferences through setBatchEnvironment, keeping
 * no state of its own.
 */
package app.config5

import app.environment2.EnvironmentPreferences
import push.BatchEnvironment

class LocaleProvider(private val localConfigRepository: EnvironmentPreferences) {

    fun setEnvironment(environment: BatchEnvironment) {
        localConfigRepository.setBatchEnvironment(environment)
    }
}
