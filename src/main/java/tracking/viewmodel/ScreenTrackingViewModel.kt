package tracking.viewmodel

import account2.AnalyticsScreen
import android.app.Application
import app.state.BaseViewModel2
import app.state.ContextProvider
import analytics.track.TrackEventUseCase
import analytics.track.TrackViewScreenUseCase

class ScreenTrackingViewModel(
    application: Application,
    trackViewScreenUseCase: TrackViewScreenUseCase,
    trackEventUseCase: TrackEventUseCase,
    contextProvider: ContextProvider = ContextProvider(),
) : BaseViewModel2(application, trackViewScreenUseCase, trackEventUseCase, contextProvider) {

    override fun loadInitialData() {
        // Reports this screen as ForgotPasswordConfirm; the screen decides when loadInitialData
        // runs, so only the screen identity is chosen here.
        trackEvent(AnalyticsScreen.PageScreen.ForgotPasswordConfirm)
    }

}
