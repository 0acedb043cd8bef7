/*
 * Adapts the shared CreateAccountViewModel to the Android lifecycle. It creates a navigator and
 * the inner view model once per instance, then exposes that model's event flow and UI state to the
 * activity.
 */
package com.talviren.radio.talviren.android.screen.account

import accountnavigation.CreateAccountNavigator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talviren.domain.analytic.usecase.TrackAccountPromotionScreenUseCase
import accountnavigation.CreateAccountNavigatorFactory
import com.talviren.presentation.createaccount.CreateAccountViewModel
import com.talviren.presentation.createaccount.CreateAccountViewModelFactory
import javax.inject.Inject

/** Android view model that builds the [CreateAccountViewModel] through its factory. **/
class CreateAccountAndroidViewModel @Inject constructor(
    createAccountNavigatorFactory: CreateAccountNavigatorFactory,
    createAccountViewModelFactory: CreateAccountViewModelFactory,
) : ViewModel() {

    private val createAccountNavigator: CreateAccountNavigator = createAccountNavigatorFactory.create()
    /**
     * Passing viewModelScope gives the inner view model a scope that survives configuration
     * changes and is cancelled when this ViewModel is cleared.
     */
    private val viewModel = createAccountViewModelFactory.create(
        coroutineScope = viewModelScope,
        navigator = createAccountNavigator,
    )

    val events = viewModel.eventFlow
    val screenState = viewModel.uiState

    fun setTrackingSource(source: TrackAccountPromotionScreenUseCase.PromoteAccountTrackingSource) {
        viewModel.trackScreenView(source)
    }
}
