package app.forgotpassword

import account2.AnalyticsScreen
import analytics.track.TrackEventUseCase
import analytics.track.TrackViewScreenUseCase
import android.app.Application
import app.login.AccountLoginInteractor
import app.state.BaseViewModel
import app.state.ContextProvider

/**
 * ViewModel for the forgot-password screen, and the only place that passes the interactor to the
 * base class as accountLoginInteractor.
 */
class ForgotPasswordViewModel(
    application: Application,
    trackViewScreenUseCase: TrackViewScreenUseCase,
    trackEventUseCase: TrackEventUseCase,
    contextProvider: ContextProvider = ContextProvider(),
    forgotPasswordUseCase: AccountLoginInteractor,
) : BaseViewModel(
    application,
    trackViewScreenUseCase,
    trackEventUseCase,
    contextProvider,
    accountLoginInteractor = forgotPasswordUseCase
) {

    /**
     * Reports the forgot-password page view, using the base class's screen tracking.
     */
    override fun trackForgotPasswordScreen() {
        trackViewScreen(AnalyticsScreen.PageScreen.Account.ForgotPassword)
    }
}
