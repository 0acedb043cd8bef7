/*
 * Builds the change-password screen's view model by passing the change-password use case and both
 * tracking use cases to the generic credentials-form base class. The base is typed on
 * BaseCredentialsFormUseCase, so the change-password use case is held only as that supertype. When
 * no contextProvider is given, a new CoroutineContextProvider is created.
 */
package changepassword

import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import com.talviren.account.domain.model.RfAccountTracking
import android.app.Application
import com.talviren.account.domain.interactor.password.usecase.ChangePasswordUseCase
import com.talviren.account.domain.interactor.base.BaseCredentialsFormUseCase
import com.talviren.account.ui.base.BaseCredentialsFormViewModel
import com.talviren.account.ui.base.CoroutineContextProvider

/**
 * Wires the shared BaseViewModel with the ChangePasswordUseCase as its use case; this screen only adds
 * which analytics page to report.
 */
internal class ChangePasswordViewModel(
    application: Application,
    trackViewScreenUseCase: TrackViewScreenUseCase,
    trackEventUseCase: TrackEventUseCase,
    contextProvider: CoroutineContextProvider = CoroutineContextProvider(),
    changePasswordUseCase: ChangePasswordUseCase
) : BaseCredentialsFormViewModel<BaseCredentialsFormUseCase>(
    application, trackViewScreenUseCase, trackEventUseCase, contextProvider,
    changePasswordUseCase
) {

    /**
     * Overrides the base hook so that launchTrack receives the ChangePassword view-screen value.
     */
    override fun trackViewScreen() {
        launchTrack(RfAccountTracking.ViewScreen.ChangePassword)
    }

}
