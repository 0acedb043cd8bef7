/*
 * Runs the app-start flow as a state machine whose state is held in a MutableStateFlow that starts
 * at Idle. Each call to next reads the current state and works out the next one from the consent,
 * onboarding and interstitial checks. It then runs the side effects for that step and publishes
 * the new state with compare-and-set, retrying if the state changed in the meantime. Fallback,
 * Skipped and Completed all lead to Completed, so callers move it forward by calling next again.
 */
package com.talviren.domain.appstartstatemachine

import com.talviren.domain.appstartstatemachine.usecase.WaitForInterstitialUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import com.talviren.util.ErrorLogger
import rgpd.ShouldShowRgpdUseCase
import usecases.IsOnboardedUseCase
import usecases.SetInterstitialHasBeenShownUseCase
import usecases.ShouldDisplayInterstitialUseCase
import usecases.SolicitUserUseCase

class AppStartStateMachine @Inject constructor(
    private val shouldShowRgpdUseCase: ShouldShowRgpdUseCase,
    private val isOnboardedUseCase: IsOnboardedUseCase,
    private val shouldDisplayInterstitialUseCase: ShouldDisplayInterstitialUseCase,
    private val solicitUserUseCase: SolicitUserUseCase,
    private val waitForInterstitialUseCase: WaitForInterstitialUseCase,
    private val setInterstitialHasBeenShownUseCase: SetInterstitialHasBeenShownUseCase,
) {
    private val mutableState = MutableStateFlow<AppStartState>(AppStartState.Idle)
    val state: MutableStateFlow<AppStartState> get() = mutableState

    suspend fun next() {
        var state: AppStartState
        // Recomputes the transition until the state flow accepts it atomically.
        do {
            state = mutableState.value
            val nextState = when (state) {
                // Ready is evaluated again the same way as Idle, so it stays Ready for as long as
                // the consent check returns true.
                AppStartState.Idle, AppStartState.Ready -> computeStateAfterSplash()
                AppStartState.Fallback,
                AppStartState.Skipped,
                AppStartState.Completed,
                -> AppStartState.Completed
            }
            ErrorLogger.debug(
                "AppStateMachine transition : " +
                    "${state::class.java.simpleName} -> ${nextState::class.java.simpleName}",
            )
            // The side effects run on every pass of the loop, before compareAndSet, so a retried
            // pass calls them again with the recomputed states.
            handleTransition(nextState = nextState, previousState = state)
        } while (!mutableState.compareAndSet(state, nextState))
    }

    private suspend fun computeStateAfterSplash(): AppStartState {
        return when {
            shouldShowRgpd() -> AppStartState.Ready
            else -> computeStateOnGivenConsent()
        }
    }

    private suspend fun computeStateOnGivenConsent(): AppStartState {
        // Checks run in order. For example, when consent has been given but the user is not
        // onboarded, the result is Fallback and the interstitial use cases are never called.
        return when {
            needsOnboarding -> AppStartState.Fallback
            shouldWaitForInterstitial() -> AppStartState.Skipped
            else -> AppStartState.Completed
        }
    }

    private fun handleTransition(nextState: AppStartState, previousState: AppStartState) {
        solicitUserUseCase(nextState)

        when (nextState) {
            is AppStartState.Completed -> {
                // Passes true only when coming from Skipped. Fallback -> Completed and Ready ->
                // Completed both pass false.
                setInterstitialHasBeenShownUseCase(previousState is AppStartState.Skipped)
            }
            else -> Unit
        }
    }

    private suspend fun shouldShowRgpd(): Boolean = shouldShowRgpdUseCase()
    private val needsOnboarding: Boolean get() = !isOnboardedUseCase()
    private suspend fun shouldWaitForInterstitial(): Boolean =
        when {
            // The wait use case runs only when an interstitial should be displayed, and its result
            // decides between Skipped and Completed.
            shouldDisplayInterstitialUseCase() -> waitForInterstitialUseCase()
            else -> false
        }
}
