package presentation.onboarding

import app.progress.VisibleState
import app.injection.AppGraph
import app.layout2.Controller
import app.usecase.OnBoardingLayoutUseCase
import dh.M
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnboardingViewModel(
    private val setOnBoardingShownUseCase: OnBoardingLayoutUseCase,
    coroutineScope: CoroutineScope,
    navigationArgs: VisibleState,
    presentationFactory: AppGraph,
) : Controller {

    init {
        // The layout load runs in the background on the given scope, so construction never waits
        // for it.
        coroutineScope.launch {
            setOnBoardingShownUseCase.loadLayout()
        }
    }

    /**
     * The presenter reads the layout request lazily through the lambda, not once at construction.
     */
    private val presenter =
        presentationFactory.registerRequestModule(coroutineScope) { navigationArgs.layoutRequest }
    override val state = presenter.getState()
    override val events = presenter.getNavigation().M()
}
