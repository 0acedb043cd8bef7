/*
 * Pushes a followed diffusion and a standby preference into the standby view model's observable
 * state, choosing by preference kind between running a countdown and showing an end-of-content
 * message.
 */
package com.talviren.radio.talviren.android.screen.standby

import com.talviren.domain.standby.usecase.GetStandbyPreferenceUseCase
import com.talviren.radio.talviren.android.R
import diffusion.Diffusion

fun StandByViewModel.applyStandbyPreference(
    followedContent: Diffusion?,
    preferences: GetStandbyPreferenceUseCase.StandbyPreference,
) {
    currentItem.value = followedContent
    // A deactivated preference overrides its kind: any countdown is cancelled and dropped, and the
    // message is cleared.
    if (!preferences.isActivated) {
        countDownTimer?.cancel()
        countDownTimer = null
        messageTrigger.value = null
    } else {
        when (preferences) {
            is GetStandbyPreferenceUseCase.StandbyPreference.Timer -> {
                scheduleAlarm(preferences.timeInMillis)
                startCountDownTimer(preferences.timeInMillis)
            }

            is GetStandbyPreferenceUseCase.StandbyPreference.AodCompletion -> {
                // The end-of-content label shows only when the preference's diffusion id equals
                // the followed content's id; otherwise the message is cleared.
                messageTrigger.value = if (
                    preferences.diffusionId == followedContent?.id
                ) {
                    getString(R.string.stand_by_remaining_end_of_aod_label)
                } else {
                    null
                }
            }

            else -> {
                messageTrigger.value = null
            }
        }
    }
}
