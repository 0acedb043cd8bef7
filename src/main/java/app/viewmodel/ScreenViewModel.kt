/*
 * A credentials-form view model that adds one thing to its base class: it reports the register
 * screen view through the tracking use cases it passes up.
 */
package app.viewmodel

import com.talviren.account.domain.model.RfAccountTracking
import android.app.Application
import com.talviren.account.domain.interactor.analytic.usecase.TrackEventUseCase
import com.talviren.account.domain.interactor.analytic.usecase.TrackViewScreenUseCase
import com.talviren.account.domain.interactor.register.usecase.RegisterUseCase
import com.talviren.account.domain.interactor.base.BaseCredentialsFormUseCase
import com.talviren.account.ui.base.BaseCredentialsFormViewModel
import com.talviren.account.ui.base.CoroutineContextProvider

/**
 * All dependencies go straight to the base class. When no provider is given, the coroutine context
 * provider defaults to a new CoroutineContextProvider.
 */
internal class ScreenViewModel(
    application: Application,
    trackViewScreenUseCase: TrackViewScreenUseCase,
    trackEventUseCase: TrackEventUseCase,
    contextProvider: CoroutineContextProvider = CoroutineContextProvider(),
    registerUseCase: RegisterUseCase
) : BaseCredentialsFormViewModel<BaseCredentialsFormUseCase>(application, trackViewScreenUseCase, trackEventUseCase, contextProvider, registerUseCase) {
    /**
     * Sends the Register view-screen event through the base class's launchTrack.
     */
    override fun trackViewScreen() {
        launchTrack(RfAccountTracking.ViewScreen.Register)
    }
}
