/*
 * Provides the forgot-password form's view model by reusing the shared credentials-form base. The
 * constructor passes the application, both tracking use cases, the coroutine context provider and
 * the forgot-password use case straight to the base class.
 */
package app.forgotpassword

import com.talviren.account.domain.model.RfAccountTracking
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import android.app.Application
import com.talviren.account.domain.interactor.password.usecase.ForgotPasswordUseCase
import com.talviren.account.domain.interactor.base.BaseCredentialsFormUseCase
import com.talviren.account.ui.base.BaseCredentialsFormViewModel
import com.talviren.account.ui.base.CoroutineContextProvider

internal class ForgotPasswordViewModel(
    application: Application,
    trackViewScreenUseCase: TrackViewScreenUseCase,
    trackEventUseCase: TrackEventUseCase,
    contextProvider: CoroutineContextProvider = CoroutineContextProvider(),
    forgotPasswordUseCase: ForgotPasswordUseCase,
) : BaseCredentialsFormViewModel<BaseCredentialsFormUseCase>(
    application,
    trackViewScreenUseCase,
    trackEventUseCase,
    contextProvider,
    forgotPasswordUseCase
) {

    /**
     * Called through the base class; it reports the ForgotPassword screen view through the base's
     * launchTrack.
     */
    override fun trackViewScreen() {
        launchTrack(RfAccountTracking.ViewScreen.ForgotPassword)
    }
}
