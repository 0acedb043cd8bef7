package app.viewmodel

import account2.AnalyticsScreen
import android.app.Application
import analytics.track.TrackEventUseCase
import analytics.track.TrackViewScreenUseCase
import app.login2.LoginInteractor
import app.state.BaseViewModel
import app.state.ContextProvider

/**
 * Takes the login interactor as its register use case and reports the Register page as its screen.
 */
class ScreenViewModel(
    application: Application,
    trackViewScreenUseCase: TrackViewScreenUseCase,
    trackEventUseCase: TrackEventUseCase,
    contextProvider: ContextProvider = ContextProvider(),
    registerUseCase: LoginInteractor
) : BaseViewModel(application, trackViewScreenUseCase, trackEventUseCase, contextProvider, registerUseCase) {
    /**
     * Called by the base model to record this screen's view; always sends Register.
     */
    override fun trackScreen() {
        trackViewScreen(AnalyticsScreen.PageScreen.Register)
    }
}
