/*
 * Saves a standby (sleep) choice to preferences, tells the player whether to stop when playback
 * completes, then dispatches one AT Internet touch event describing the choice. The Params
 * hierarchy decides everything: Deactivated turns standby off, Timer carries a time and a minutes
 * label, and AodCompletion carries a diffusion id. exec writes the activation flag, the time and
 * the completion flag in that order before calling the player. It stores the diffusion id only for
 * AodCompletion.
 */
package com.talviren.domain.standby.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.analytic
import com.talviren.domain.preferences.PreferencesRepository
import javax.inject.Inject
import com.talviren.domain.player.repository.PlayerRepository
import com.talviren.analytics.atinternet.dsl.atinternet

class SetStandbyPreferenceUseCase @Inject constructor(
    private val playerRepository: PlayerRepository,
    private val preferencesDataRepository: PreferencesRepository,
    private val analyticManager: AnalyticManager,
) {
    /**
     * Deactivated and AodCompletion both pass -1 as timeInMillis, so -1 is what gets persisted as
     * the standby time for them.
     */
    sealed class Params(open val isActivated: Boolean, open val timeInMillis: Long) {

        object Deactivated : Params(false, -1)
        sealed class Activated(override val timeInMillis: Long) : Params(true, timeInMillis) {
            data class Timer(override val timeInMillis: Long, val minutes: String) :
                Activated(timeInMillis)

            /**
             * Carries no time of its own; the diffusionId is what exec persists for this case.
             */
            data class AodCompletion(val diffusionId: String) : Activated(-1)
        }
    }

    fun exec(params: Params) {
        preferencesDataRepository.setStandbyIsActivated(params.isActivated)
        preferencesDataRepository.setStandbyTime(params.timeInMillis)
        // A Timer or Deactivated choice writes false here and turns off the player's forced stop,
        // replacing any earlier end-of-episode setting.
        val isEndOfDiffusionTimerActive = params is Params.Activated.AodCompletion
        preferencesDataRepository.setStandbyIsAodCompletion(isEndOfDiffusionTimerActive)
        playerRepository.forceStopOnCompletion(isEndOfDiffusionTimerActive)

        if (isEndOfDiffusionTimerActive) {
            // The cast holds because the flag is true only for AodCompletion.
            preferencesDataRepository.setStandbyAodCompletionDiffusionId((params as Params.Activated.AodCompletion).diffusionId)
        }

        analyticManager.dispatch(
            analytic {
                atinternet {
                    when (params) {
                        is Params.Activated -> sendTouch {
                            // The `when` needs no else branch because Activated is sealed with
                            // exactly these two subclasses; a Timer sends its own label, e.g.
                            // whatever minutes string the caller gave.
                            val minutes = when (params) {
                                is Params.Activated.Timer -> params.minutes
                                is Params.Activated.AodCompletion -> "fin_de_l_episode"
                            }
                            setFreeText(minutes)
                            setLevel(1)
                            setOrigin("mise_en_veille")
                            setAction("activation")
                        }
                        is Params.Deactivated -> sendTouch {
                            setFreeText("annulation")
                            setLevel(1)
                            setOrigin("mise_en_veille")
                            setAction("annulation")
                        }
                    }
                }
            },
        )
    }

    companion object
}
