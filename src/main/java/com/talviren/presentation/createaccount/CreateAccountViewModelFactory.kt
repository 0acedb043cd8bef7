/*
 * Assembles a CreateAccountViewModel from the injected collaborators plus the caller's scope and
 * navigator. Every model this factory creates shares one tracking scope, which lives as long as
 * the factory and is not cancelled by this class.
 */
package com.talviren.presentation.createaccount

import accountnavigation.CreateAccountNavigator
import com.talviren.domain.analytic.usecase.TrackAccountPromotionScreenUseCase
import fk.CreateAccountUiUserEventHandlerFactory
import gk.CreateAccountMapperFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Builds the create-account presentation model in the caller's scope. Tracking runs in the
 * factory's own scope, so a screen view is still sent when the screen closes at once.
 */
class CreateAccountViewModelFactory @Inject constructor(
    private val createAccountUiUserEventHandlerFactory: CreateAccountUiUserEventHandlerFactory,
    private val createAccountMapperFactory: CreateAccountMapperFactory,
    private val trackAccountPromotionScreenUseCase: TrackAccountPromotionScreenUseCase,
) {
    /**
     * SupervisorJob keeps one failed tracking coroutine from cancelling the others, and the
     * Default dispatcher keeps that work off the main thread.
     */
    private val trackingScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Each call builds a new model whose own work ends with the caller's scope.
     */
    fun create(coroutineScope: CoroutineScope, navigator: CreateAccountNavigator) = CreateAccountViewModel(
        viewModelScope = coroutineScope,
        createAccountNavigator = navigator,
        trackingScope = trackingScope,
        createAccountUiUserEventHandlerFactory = createAccountUiUserEventHandlerFactory,
        createAccountMapperFactory = createAccountMapperFactory,
        trackAccountPromotionScreenUseCase = trackAccountPromotionScreenUseCase,
    )
}
