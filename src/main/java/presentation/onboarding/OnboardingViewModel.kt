/*
 * Presents the onboarding screen: creating it launches the use case's loadLayout in the given
 * scope. Its state and events come straight from a layout view model that the factory builds.
 */
package presentation.onboarding

import app.config4.LayoutSource
import app.injection.AppGraph
import app.layout2.LayoutPresenter2
import app.usecase.OnBoardingLayoutUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnboardingViewModel(
    private val setOnBoardingShownUseCase: OnBoardingLayoutUseCase,
    coroutineScope: CoroutineScope,
    navigationArgs: LayoutSource,
    presentationFactory: AppGraph,
) : LayoutPresenter2 {

    init {
        coroutineScope.launch {
            setOnBoardingShownUseCase.loadLayout()
        }
    }

    private val presenter =
        presentationFactory.createLayoutViewModel(coroutineScope, { navigationArgs.layoutRequest })
    override val state = presenter.uiState
    override val events = presenter.navigation
}
