/*
 * Merges four standby preference flows into one stream that reports either an AOD-completion
 * setting or a timer setting, rebuilt whenever any of those four values changes.
 */
package com.talviren.domain.standby.usecase

import com.talviren.domain.preferences.PreferencesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetStandbyPreferenceUseCase @Inject constructor(
    private val preferencesDataRepository: PreferencesRepository,
) {

    sealed class StandbyPreference(private val activated: Boolean) {
        abstract val isActivated: Boolean

        data class Timer(
            override val isActivated: Boolean,
            val timeInMillis: Long,
        ) : StandbyPreference(isActivated)

        data class AodCompletion(
            override val isActivated: Boolean,
            val diffusionId: String,
        ) : StandbyPreference(isActivated)
    }

    operator fun invoke(): Flow<StandbyPreference> {
        // combine emits only after each of the four flows has produced a value, then emits again
        // on any later change.
        return combine(
            preferencesDataRepository.getStandbyIsActivatedAsFlow(),
            preferencesDataRepository.getStandbyTimeAsFlow(),
            preferencesDataRepository.getStandbyIsAodCompletionAsFlow(),
            preferencesDataRepository.getStandbyAodCompletionDiffusionIdAsFlow()
        ) {
                activated: Boolean, timeInMillis: Long, isAodCompletion: Boolean, aodCompletionDiffusionId: String ->
            if (isAodCompletion) {
                // When AOD completion is on, the stored time is ignored: activated=true,
                // time=60000, aod=true gives AodCompletion(true, diffusionId).
                StandbyPreference.AodCompletion(
                    isActivated = activated,
                    diffusionId = aodCompletionDiffusionId
                )
            } else {
                // Otherwise the diffusion id is dropped and only the timer duration is kept.
                StandbyPreference.Timer(isActivated = activated, timeInMillis = timeInMillis)
            }
        }
    }
}
