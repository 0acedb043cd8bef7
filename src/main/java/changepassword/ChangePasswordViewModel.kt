package changepassword

import analytics.track.TrackEventUseCase
import analytics.track.TrackViewScreenUseCase
import account2.AnalyticsScreen
import android.app.Application
import app.login.LoginInteractor
import app.state.BaseViewModel
import app.state.ContextProvider

/**
 * Wires the shared BaseViewModel with the LoginInteractor as its use case; this screen only adds
 * which analytics page to report.
 */
class ChangePasswordViewModel(
    application: Application,
    trackViewScreenUseCase: TrackViewScreenUseCase,
    trackEventUseCase: TrackEventUseCase,
    contextProvider: ContextProvider = ContextProvider(),
    changePasswordUseCase: LoginInteractor
) : BaseViewModel(
    application, trackViewScreenUseCase, trackEventUseCase, contextProvider,
    changePasswordUseCase
) {

    /**
     * Reported under the ChangePassword page so views of this screen are told apart in analytics.
     */
    override fun trackScreen() {
        trackScreenView(AnalyticsScreen.PageScreen.Page.ChangePassword)
    }

}
