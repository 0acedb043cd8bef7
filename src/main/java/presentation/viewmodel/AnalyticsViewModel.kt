package presentation.viewmodel

import account2.AnalyticsScreen
import android.app.Application
import app.state.BaseViewModel
import app.state.ContextProvider
import app.login.LoginUseCase
import analytics.track.TrackEventUseCase
import analytics.track.TrackViewScreenUseCase

/**
 * Default ContextProvider is created per instance unless a caller passes one in.
 */
class AnalyticsViewModel(
    application: Application,
    trackViewScreenUseCase: TrackViewScreenUseCase,
    trackEventUseCase: TrackEventUseCase,
    contextProvider: ContextProvider = ContextProvider(),
    loginUseCase: LoginUseCase,
) : BaseViewModel(
    application = application,
    trackViewScreenUseCase = trackViewScreenUseCase,
    trackEventUseCase = trackEventUseCase,
    contextProvider = contextProvider,
    loginUseCase = loginUseCase,
) {

    /**
     * Logs the login page event as soon as initial data loads.
     */
    override fun loadInitialData() {
        trackEvent(AnalyticsScreen.PageScreen.Login)
    }

}
