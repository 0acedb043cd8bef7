/*
 * View model for the screen shown after a forgot-password request; it adds no form logic. It
 * passes the application, the tracking use cases and the context provider to BaseViewModel and
 * defines only screen-view tracking.
 */
package com.talviren.account.ui.screen.forgotpasswordsuccess

import android.app.Application
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import com.talviren.account.domain.model.RfAccountTracking
import com.talviren.account.ui.base.BaseViewModel
import com.talviren.account.ui.base.CoroutineContextProvider

internal class ForgotPasswordSuccessViewModel(
    application: Application,
    trackViewScreenUseCase: TrackViewScreenUseCase,
    trackEventUseCase: TrackEventUseCase,
    contextProvider: CoroutineContextProvider = CoroutineContextProvider()
) : BaseViewModel(application, trackViewScreenUseCase, trackEventUseCase, contextProvider) {

    /**
     * Reports the ForgotPasswordSuccess screen view through the base class's launchTrack.
     */
    override fun trackViewScreen() {
        launchTrack(RfAccountTracking.ViewScreen.ForgotPasswordSuccess)
    }
}
