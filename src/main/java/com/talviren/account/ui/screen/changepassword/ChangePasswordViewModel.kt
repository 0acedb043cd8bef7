/*
 * View model for the change-password screen. It only adds the screen-view tracking event. The form
 * logic lives in BaseCredentialsFormViewModel, which receives ChangePasswordUseCase as its
 * BaseCredentialsFormUseCase.
 */
package com.talviren.account.ui.screen.changepassword

import android.app.Application
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import com.talviren.account.domain.interactor.base.BaseCredentialsFormUseCase
import com.talviren.account.domain.interactor.password.usecase.ChangePasswordUseCase
import com.talviren.account.domain.model.RfAccountTracking
import com.talviren.account.ui.base.BaseCredentialsFormViewModel
import com.talviren.account.ui.base.CoroutineContextProvider

internal class ChangePasswordViewModel(
    application: Application,
    trackViewScreenUseCase: TrackViewScreenUseCase,
    trackEventUseCase: TrackEventUseCase,
    contextProvider: CoroutineContextProvider = CoroutineContextProvider(),
    changePasswordUseCase: ChangePasswordUseCase
) : BaseCredentialsFormViewModel<BaseCredentialsFormUseCase>(
        application,
        trackViewScreenUseCase,
        trackEventUseCase,
        contextProvider,
        changePasswordUseCase
    ) {

    /**
     * Sends the ChangePassword screen-view event through the base class's launchTrack.
     */
    override fun trackViewScreen() {
        launchTrack(RfAccountTracking.ViewScreen.ChangePassword)
    }
}
