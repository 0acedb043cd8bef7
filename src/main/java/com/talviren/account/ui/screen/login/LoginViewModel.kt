/*
 * View model for the login screen that passes the application, both tracking use cases, a
 * coroutine context provider and a LoginUseCase to BaseCredentialsFormViewModel. The base is typed
 * on BaseCredentialsFormUseCase, so LoginUseCase must be a subtype of it, and the screen shares
 * its form behaviour with ForgotPasswordViewModel.
 */
package com.talviren.account.ui.screen.login

import android.app.Application
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import com.talviren.account.domain.interactor.base.BaseCredentialsFormUseCase
import com.talviren.account.domain.interactor.login.usecase.LoginUseCase
import com.talviren.account.domain.model.RfAccountTracking
import com.talviren.account.ui.base.BaseCredentialsFormViewModel
import com.talviren.account.ui.base.CoroutineContextProvider

internal class LoginViewModel(
    application: Application,
    trackViewScreenUseCase: TrackViewScreenUseCase,
    trackEventUseCase: TrackEventUseCase,
    contextProvider: CoroutineContextProvider = CoroutineContextProvider(),
    loginUseCase: LoginUseCase
) : BaseCredentialsFormViewModel<BaseCredentialsFormUseCase>(
        application,
        trackViewScreenUseCase,
        trackEventUseCase,
        contextProvider,
        loginUseCase
    ) {

    /**
     * Reports the Login screen view through the base class's launchTrack.
     */
    override fun trackViewScreen() {
        launchTrack(RfAccountTracking.ViewScreen.Login)
    }
}
