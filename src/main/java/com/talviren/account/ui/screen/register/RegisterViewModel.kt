/*
 * The Register screen's view model reuses the shared credentials-form behaviour of its base class
 * and adds only its own screen-view tracking.
 */
package com.talviren.account.ui.screen.register

import android.app.Application

import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import com.talviren.account.domain.interactor.base.BaseCredentialsFormUseCase
import com.talviren.account.domain.interactor.register.usecase.RegisterUseCase
import com.talviren.account.domain.model.RfAccountTracking
import com.talviren.account.ui.base.BaseCredentialsFormViewModel
import com.talviren.account.ui.base.CoroutineContextProvider

/**
 * registerUseCase is handed to the base as its form use case, so RegisterUseCase has to be a
 * BaseCredentialsFormUseCase. contextProvider defaults to a new CoroutineContextProvider, which
 * callers may override.
 */
internal class RegisterViewModel(
    application: Application,
    trackViewScreenUseCase: TrackViewScreenUseCase,
    trackEventUseCase: TrackEventUseCase,
    contextProvider: CoroutineContextProvider = CoroutineContextProvider(),
    registerUseCase: RegisterUseCase,
) : BaseCredentialsFormViewModel<BaseCredentialsFormUseCase>(
    application,
    trackViewScreenUseCase,
    trackEventUseCase,
    contextProvider,
    registerUseCase,
) {
    /**
     * Passes the Register view-screen value to the base class's launchTrack.
     */
    override fun trackViewScreen() {
        launchTrack(RfAccountTracking.ViewScreen.Register)
    }
}
