/*
 * Supplies the credits screen with an installation id, read once when the view model is built and
 * then cached, and with a call that sends a credits-screen tracking event.
 */
package com.talviren.radio.talviren.android.screen.credits

import com.talviren.domain.analytic.usecase.TrackCreditsScreenUseCase
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.base.BaseViewModel.ViewModelDependencies
import installation.GetInstallationIdUseCase
import javax.inject.Inject

class CreditsViewModel @Inject constructor(
    provider: ViewModelDependencies,
) : BaseViewModel<Any, CreditsViewModel.Dependencies>(
    provider,
) {
    /**
     * Runs during construction, so the use case is called once per view model instance.
     */
    private val installationId = dependencies.getInstallationId.execute()

    class Dependencies @Inject constructor(
        val getInstallationId: GetInstallationIdUseCase,
        val trackCreditsScreenUseCase: TrackCreditsScreenUseCase,
    )

    /**
     * Returns the cached value without calling the use case again.
     */
    fun getInstallationId(): String {
        return installationId
    }

    fun trackViewScreen() {
        launchOnDefault {
            dependencies.trackCreditsScreenUseCase.trackScreen()
        }
    }
}
