/*
 * Collects by injection everything the concept screen's user event handler works with: the concept
 * navigator, the concept, series and expressions lookups, favourite toggling and its synchronizer,
 * and the favourite onboarding checks. It also collects library access, the auto-play order
 * setting, the user-authenticated flow and the coroutine dispatcher provider. Only the event
 * receiver is left out of injection: create takes it from its caller and builds a
 * ConceptUiUserEventHandler with it first, followed by the twelve dependencies.
 */
package eventhandler

import bn.ConceptNavigator
import com.talviren.domain.account.usecase.IsUserAuthenticatedFlowUseCase
import com.talviren.domain.concept.GetConceptSeriesUseCase
import com.talviren.domain.concept.GetConceptUseCase
import com.talviren.domain.concept.ToggleFavoriteConceptUseCase
import com.talviren.domain.content.usecase.GetConceptExpressionsUseCase
import com.talviren.domain.favoriteonboarding.usecase.FavoriteOnboardingHasBeenShownUseCase
import com.talviren.domain.favoriteonboarding.usecase.NeedToShowFavoriteOnboardingUseCase
import com.talviren.domain.library.usecase.HasAccessToLibraryFeatureUseCase
import com.talviren.domain.settings.usecase.GetConceptAutoPlayOrderUseCase
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.presentation.UiEventHandler
import com.talviren.radio.talviren.android.screen.concept.presentation.eventhandler.ConceptUiUserEventHandler
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine
import dk.FavoriteConceptSynchronizer
import javax.inject.Inject

/**
 * Builds the concept screen's user event handler around the view model that receives its events.
 */
class ConceptUiUserEventHandlerFactory @Inject constructor(
    private val conceptNavigator: ConceptNavigator,
    private val getConceptExpressionsUseCase: GetConceptExpressionsUseCase,
    private val getConceptSeriesUseCase: GetConceptSeriesUseCase,
    private val getConceptUseCase: GetConceptUseCase,
    private val needToShowFavoriteOnboardingUseCase: NeedToShowFavoriteOnboardingUseCase,
    private val toggleFavoriteConceptUseCase: ToggleFavoriteConceptUseCase,
    private val favoriteOnboardingHasBeenShownUseCase: FavoriteOnboardingHasBeenShownUseCase,
    private val hasAccessToLibraryFeatureUseCase: HasAccessToLibraryFeatureUseCase,
    private val getConceptAutoPlayOrderUseCase: GetConceptAutoPlayOrderUseCase,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val favoriteConceptSynchronizer: FavoriteConceptSynchronizer,
    private val isUserAuthenticatedFlowUseCase: IsUserAuthenticatedFlowUseCase,
) {
    /**
     * Makes a new handler on each call, so each receiver gets its own, while the twelve
     * dependencies are the same injected instances every time. Arguments go by position and must
     * stay in the order that ConceptUiUserEventHandler's constructor declares them.
     */
    fun create(eventHandler: UiEventHandler<ConceptUiStateMachine.Event>) = ConceptUiUserEventHandler(
        eventHandler,
        conceptNavigator,
        getConceptExpressionsUseCase,
        getConceptSeriesUseCase,
        getConceptUseCase,
        needToShowFavoriteOnboardingUseCase,
        toggleFavoriteConceptUseCase,
        favoriteOnboardingHasBeenShownUseCase,
        hasAccessToLibraryFeatureUseCase,
        getConceptAutoPlayOrderUseCase,
        coroutineDispatcherProvider,
        favoriteConceptSynchronizer,
        isUserAuthenticatedFlowUseCase,
    )
}
