/*
 * Login-screen view model that hands its use cases to BaseCredentialsFormViewModel, passing
 * loginUseCase as the base credentials use case, and changes only the screen-view tracking.
 */
package presentation.viewmodel

import com.talviren.account.domain.model.RfAccountTracking
import android.app.Application
import com.talviren.account.domain.interactor.base.BaseCredentialsFormUseCase
import com.talviren.account.ui.base.BaseCredentialsFormViewModel
import com.talviren.account.ui.base.CoroutineContextProvider
import com.talviren.account.domain.interactor.login.usecase.LoginUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase

/**
 * contextProvider defaults to a new CoroutineContextProvider; AnalyticsViewModelFactory never
 * passes one, so instances it builds use that default.
 */
internal class AnalyticsViewModel(
    application: Application,
    trackViewScreenUseCase: TrackViewScreenUseCase,
    trackEventUseCase: TrackEventUseCase,
    contextProvider: CoroutineContextProvider = CoroutineContextProvider(),
    loginUseCase: LoginUseCase,
) : BaseCredentialsFormViewModel<BaseCredentialsFormUseCase>(
    application = application,
    trackViewScreenUseCase = trackViewScreenUseCase,
    trackEventUseCase = trackEventUseCase,
    contextProvider = contextProvider,
    baseCredentialsUseCase = loginUseCase,
) {

    /**
     * Reports RfAccountTracking.ViewScreen.Login through the base class's launchTrack.
     */
    override fun trackViewScreen() {
        launchTrack(RfAccountTracking.ViewScreen.Login)
    }

}
