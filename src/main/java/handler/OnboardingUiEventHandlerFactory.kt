package handler

import appstartusecase.SetLastTimeBatteryOptimizationRefusedUseCase
import com.talviren.domain.appstartstatemachine.AppStartStateMachine
import com.talviren.presentation.UiEventHandler
import com.talviren.presentation.onboarding.OnboardingUiStateMachine
import com.talviren.presentation.onboarding.eventhandler.OnboardingUiEventHandler
import createaccount.ShouldShowCreateAccountUseCase
import javax.inject.Inject
import navigation.OnboardingNavigator
import onboardingusecase.SetOnboardingHasBeenShownUseCase

/** Builds the onboarding's side-effect handler for one view model. */
class OnboardingUiEventHandlerFactory @Inject constructor(
    private val appStartStateMachine: AppStartStateMachine,
    private val shouldShowCreateAccountUseCase: ShouldShowCreateAccountUseCase,
    private val setLastTimeBatteryOptimizationRefusedUseCase: SetLastTimeBatteryOptimizationRefusedUseCase,
    private val setOnboardingHasBeenShownUseCase: SetOnboardingHasBeenShownUseCase,
) {
    /** [eventHandler] gets the events the handler sends back (the view model itself). */
    internal fun create(
        eventHandler: UiEventHandler<OnboardingUiStateMachine.Event>,
        onboardingNavigator: OnboardingNavigator,
    ) = OnboardingUiEventHandler(
        eventHandler = eventHandler,
        onboardingNavigator = onboardingNavigator,
        appStartStateMachine = appStartStateMachine,
        shouldShowCreateAccountUseCase = shouldShowCreateAccountUseCase,
        setLastTimeBatteryOptimizationRefusedUseCase = setLastTimeBatteryOptimizationRefusedUseCase,
        setOnboardingHasBeenShownUseCase = setOnboardingHasBeenShownUseCase,
    )
}
