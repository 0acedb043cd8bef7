/*
 * Writes the streaming autoplay choice to the preferences in a single call.
 */
package com.talviren.domain.settings.usecase

import com.talviren.domain.preferences.PreferencesRepository
import javax.inject.Inject

/**
 * Turns streaming autoplay on or off in the settings. The repository keeps it as the default
 * setting, which the player reads back (isDefaultSettingEnabled) to decide whether to play on.
 */
class ToggleStreamingAutoplayUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) {
    /**
     * Only the stored preference changes here; PlayerRepository.updateStreamingAutoPlay is not
     * called.
     */
    operator fun invoke(isEnabled: Boolean) = preferencesRepository.setDefaultSetting(isEnabled)
}
