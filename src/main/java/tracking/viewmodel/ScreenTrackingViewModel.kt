package tracking.viewmodel

import account2.AnalyticsScreen
import android.app.Application
import state.BaseScreenViewModel
import app.state.ContextProvider
import analytics.TrackEventUseCase
import analytics.TrackViewScreenUseCase

class ScreenTrackingViewModel(
    application: Application,
    trackViewScreenUseCase: TrackViewScreenUseCase,
    trackEventUseCase: TrackEventUseCase,
    contextProvider: ContextProvider = ContextProvider(),
) : BaseScreenViewModel(application, trackViewScreenUseCase, trackEventUseCase, contextProvider) {

    override fun trackScreenView() {
        // Reports this screen as ForgotPasswordConfirm; the base class decides when
        // trackScreenView runs, so only the screen identity is chosen here.
        trackScreen(AnalyticsScreen.PageScreen.ForgotPasswordConfirm)
    }

}
