/*
 * Turns on the cast preference if it is off, without blocking the caller.
 */
package com.talviren.domain.settings.usecase

import com.talviren.domain.preferences.PreferencesRepository
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.utils.extension.launchCoroutine
import javax.inject.Inject

class SettingsCheckCastActivationUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) {
    fun exec() {
        // The read and the write both run in a coroutine, so exec returns before the setting
        // changes.
        launchCoroutine(coroutineDispatcherProvider) {
            // The setting is written only when it is disabled, so repeated calls leave an enabled
            // setting as it is.
            if (!preferencesRepository.isCastEnabled()) {
                preferencesRepository.activateCast()
            }
        }
    }
}
