/*
 * View model for the forgot-password screen that passes the application, both tracking use cases,
 * a coroutine context provider and a ForgotPasswordUseCase up to BaseCredentialsFormViewModel. The
 * base is typed on BaseCredentialsFormUseCase, so ForgotPasswordUseCase must be a subtype of it.
 * Only the screen-view tracking is defined here.
 */
package com.talviren.account.ui.screen.forgotpassword

import android.app.Application
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import com.talviren.account.domain.interactor.base.BaseCredentialsFormUseCase
import com.talviren.account.domain.interactor.password.usecase.ForgotPasswordUseCase
import com.talviren.account.domain.model.RfAccountTracking
import com.talviren.account.ui.base.BaseCredentialsFormViewModel
import com.talviren.account.ui.base.CoroutineContextProvider

internal class ForgotPasswordViewModel(
    application: Application,
    trackViewScreenUseCase: TrackViewScreenUseCase,
    trackEventUseCase: TrackEventUseCase,
    contextProvider: CoroutineContextProvider = CoroutineContextProvider(),
    forgotPasswordUseCase: ForgotPasswordUseCase
) : BaseCredentialsFormViewModel<BaseCredentialsFormUseCase>(
        application,
        trackViewScreenUseCase,
        trackEventUseCase,
        contextProvider,
        forgotPasswordUseCase
    ) {

    /**
     * Reports the ForgotPassword screen view through the base class's launchTrack.
     */
    override fun trackViewScreen() {
        launchTrack(RfAccountTracking.ViewScreen.ForgotPassword)
    }
}
