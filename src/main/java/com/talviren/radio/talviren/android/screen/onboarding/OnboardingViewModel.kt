/*
 * Drives the onboarding flow: it maps pager positions to steps, sends analytics for each shown
 * step and for how onboarding ends, and saves the user's battery optimization choice. Custom
 * onboarding types also trigger a personalization call for their brand. Screen views go through a
 * OnceTracker whose single action sends the matching Screen value. Both finish paths clear the
 * shared disposable bag.
 */
package com.talviren.radio.talviren.android.screen.onboarding

import com.talviren.domain.analytic.usecase.TrackBatteryOptimizationUseCase
import com.talviren.domain.analytic.usecase.TrackOnboardingScreenUseCase
import com.talviren.domain.splash.usecase.OnboardingType
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.utils.OnceTracker
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import disposable.DisposableBag
import usecase.PersonalizeRadioCustomOnboarding
import usecase.SetUserIgnoreBatteryOptimization

class OnboardingViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies
) : BaseViewModel<Any, OnboardingViewModel.OnboardingDependencies>(provider) {

    val disposables = DisposableBag()

    class OnboardingDependencies @Inject constructor(
        val trackBatteryOptimization: TrackBatteryOptimizationUseCase,
        val trackOnboardingScreenUseCase: TrackOnboardingScreenUseCase,
        val personalizeRadioCustomOnboarding: PersonalizeRadioCustomOnboarding,
        val setUserIgnoreBatteryOptimization: SetUserIgnoreBatteryOptimization
    )

    /**
     * Only Custom types start work, passing their brandId; every other type leaves nothing
     * running.
     */
    fun initForType(onboardingType: OnboardingType) {
        if (onboardingType is OnboardingType.Custom) {
            launchTask {
                dependencies.personalizeRadioCustomOnboarding.personalize(
                    onboardingType.brandId
                )
            }
        }
    }

    fun onFinishOnboarding() {
        launchCoroutine {
            dependencies.trackBatteryOptimization.execute(
                TrackBatteryOptimizationUseCase.Event.Finish.Default
            )
        }
        // Runs right after the tracking coroutine is launched, without waiting for it to finish.
        disposables.clear()
    }

    fun onFinishOnboardingNoBatteryOptimization(
        ignoreBatteryOptimization: Boolean
    ) {
        launchCoroutine {
            dependencies.trackBatteryOptimization.execute(
                TrackBatteryOptimizationUseCase.Event.Finish.Result(
                    ignoreBatteryOptimization = ignoreBatteryOptimization,
                    fromPushNotification = false
                )
            )
        }
        // The bag is cleared only after the preference has been set, and the clear is switched
        // onto the main dispatcher.
        launchTask {
            dependencies.setUserIgnoreBatteryOptimization
                .set(ignoreBatteryOptimization)
            withContext(Dispatchers.Main) {
                disposables.clear()
            }
        }
    }

    enum class OnboardingStep {
        FIRST, SECOND, LAST_BATTERY;

        companion object {

            // Maps a pager position to its step; some onboarding types jump straight to the battery step
            fun resolve(position: Int, type: OnboardingType): OnboardingStep = when (position) {
                // Positions are compared with step ordinals. For example, position 0 with
                // IgnoreBatteryOptimization gives LAST_BATTERY, position 1 with Custom.Mouv gives
                // LAST_BATTERY, and any position outside 0..2 falls back to FIRST.
                FIRST.ordinal -> {
                    when (type) {
                        is OnboardingType.IgnoreBatteryOptimization -> LAST_BATTERY
                        else -> FIRST
                    }
                }
                SECOND.ordinal -> {
                    when (type) {
                        is OnboardingType.Custom.Mouv -> LAST_BATTERY
                        else -> SECOND
                    }
                }
                LAST_BATTERY.ordinal -> LAST_BATTERY
                else -> FIRST
            }
        }
    }

    /**
     * The registered action receives each Screen passed to executeWith and forwards it to
     * trackOnboardingStep.
     */
    private val onceTracker = OnceTracker<TrackOnboardingScreenUseCase.Screen>().apply {
        add {
            dependencies.trackOnboardingScreenUseCase.trackOnboardingStep(it)
        }
    }

    fun trackOnboardingViewScreen(step: OnboardingStep) {
        launchTask {
            // Screen.values() is indexed by the step ordinal, so Screen must declare at least
            // three constants, in step order. For example, LAST_BATTERY (ordinal 2) picks the
            // third Screen.
            onceTracker.executeWith(TrackOnboardingScreenUseCase.Screen.values()[step.ordinal])
            // Each battery step event is sent in its own coroutine, launched after executeWith has
            // returned.
            when (step) {
                OnboardingStep.FIRST -> launchCoroutine {
                    dependencies.trackBatteryOptimization.execute(TrackBatteryOptimizationUseCase.Event.Step.Battery)
                }
                OnboardingStep.SECOND -> launchCoroutine {
                    dependencies.trackBatteryOptimization.execute(TrackBatteryOptimizationUseCase.Event.Step.Skipped)
                }
                OnboardingStep.LAST_BATTERY -> launchCoroutine {
                    dependencies.trackBatteryOptimization.execute(TrackBatteryOptimizationUseCase.Event.Step.Enabled(false))
                }
            }
        }
    }
}
