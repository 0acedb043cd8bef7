/*
 * Runs the standby view model's preference handling on the main dispatcher, so a suspending caller
 * on any thread can apply the followed content and preference.
 */
package com.talviren.radio.talviren.android.screen.standby

import com.talviren.domain.standby.usecase.GetStandbyPreferenceUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import diffusion.Diffusion

suspend fun StandByViewModel.observeStandbyPreference(
    followedContent: Diffusion?,
    preferences: GetStandbyPreferenceUseCase.StandbyPreference,
) = withContext(Dispatchers.Main) {
    applyStandbyPreference(followedContent, preferences)
}
