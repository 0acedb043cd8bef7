package com.talviren.radio.talviren.android.screen.account

import com.talviren.domain.analytic.usecase.TrackAccountPromotionScreenUseCase
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import javax.inject.Inject

class CreateAccountViewModel @Inject constructor(
    provider: BaseViewModel.ViewModelDependencies,
) : BaseViewModel<Any, CreateAccountViewModel.Dependencies>(provider) {
    /**
     * Tracking is handed to launchCoroutine instead of running on the caller. The event is tagged
     * with the source the screen was opened from.
     */
    fun trackScreenView(source: TrackAccountPromotionScreenUseCase.PromoteAccountTrackingSource) {
        launchCoroutine {
            dependencies.trackScreen(source)
        }
    }

    /**
     * Resolved through dependencies() from the provider factory, not held as constructor fields.
     */
    class Dependencies @Inject constructor(
        val trackScreen: TrackAccountPromotionScreenUseCase,
    )
}
