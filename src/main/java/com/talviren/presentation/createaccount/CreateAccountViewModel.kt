/*
 * Each event is first passed to a user event handler built with the navigator, then re-emitted on
 * eventFlow in viewModelScope. The initial screen state comes from a mapper that is given this
 * view model. Screen-view tracking runs separately on trackingScope.
 */
package com.talviren.presentation.createaccount

import com.talviren.domain.analytic.usecase.TrackAccountPromotionScreenUseCase
import fk.CreateAccountUiUserEventHandlerFactory
import gk.CreateAccountMapperFactory
import accountcreation.CreateAccountEvent
import account.CreateAccountScreenState
import accountnavigation.CreateAccountNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.talviren.presentation.UiEventHandler

class CreateAccountViewModel(
    private val viewModelScope: CoroutineScope,
    private val createAccountNavigator: CreateAccountNavigator,
    private val trackingScope: CoroutineScope,
    createAccountUiUserEventHandlerFactory: CreateAccountUiUserEventHandlerFactory,
    createAccountMapperFactory: CreateAccountMapperFactory,
    private val trackAccountPromotionScreenUseCase: TrackAccountPromotionScreenUseCase,
) : UiEventHandler<CreateAccountEvent> {
    /**
     * No replay and no buffer, so an event emitted while nothing is collecting is lost, and emit
     * suspends until current collectors take it.
     */
    val eventFlow = MutableSharedFlow<CreateAccountEvent>()
    /**
     * Initializers run top to bottom, so the mapper must be created before uiState reads
     * initialState() from it.
     */
    private val mapper = createAccountMapperFactory.create(this)
    private val userEventHandler = createAccountUiUserEventHandlerFactory.create(
        createAccountNavigator,
    )
    val uiState: CreateAccountScreenState = mapper.initialState()

    override fun handle(event: CreateAccountEvent) {
        userEventHandler.handle(event)
        // The handler has already run synchronously, and collectors may see the event only after
        // handle returns.
        viewModelScope.launch { eventFlow.emit(event) }
    }

    fun trackScreenView(source: TrackAccountPromotionScreenUseCase.PromoteAccountTrackingSource) {
        trackingScope.launch {
            trackAccountPromotionScreenUseCase(source)
        }
    }
}
