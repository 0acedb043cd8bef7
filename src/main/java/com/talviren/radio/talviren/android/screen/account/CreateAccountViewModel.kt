package com.talviren.radio.talviren.android.screen.account

import com.talviren.domain.analytic.usecase.TrackAccountPromotionScreenUseCase
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import javax.inject.Inject

class CreateAccountViewModel @Inject constructor(
    provider: BaseViewModel.ProviderFactory<Any, Dependencies>,
) : BaseViewModel<Any, Dependencies>(provider) {
    /**
     * Tracking is handed to launchCoroutine instead of running on the caller. The event sent is
     * CREATE_ACCOUNT.
     */
    fun trackScreenView() {
        launchCoroutine {
            dependencies().trackScreen(TrackAccountPromotionScreenUseCase.Companion.Event.CREATE_ACCOUNT)
        }
    }

    /**
     * Resolved through dependencies() from the provider factory, not held as constructor fields.
     */
    class Dependencies @Inject constructor(
        val trackScreen: TrackAccountPromotionScreenUseCase,
    )
}
