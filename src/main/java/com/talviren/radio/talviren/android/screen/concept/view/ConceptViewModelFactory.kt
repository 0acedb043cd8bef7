/*
 * Hands each new concept view model the collaborators injected once into this factory, together
 * with a coroutine scope chosen per call. The factory keeps no reference to the view models it
 * builds. Every create call returns a new ConceptViewModel, and all of them get the same injected
 * collaborators, the state machine and tracker included. Whether those collaborators are shared
 * across screens depends on their injection scope, since none is created here.
 */
package com.talviren.radio.talviren.android.screen.concept.view

import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.radio.talviren.android.screen.concept.presentation.ConceptViewModel
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine
import com.talviren.radio.talviren.android.screen.concept.presentation.tracker.ConceptUiTracker
import episode.EpisodeControllerFactory
import eventhandler.ConceptUiFetchEventHandlerFactory
import eventhandler.ConceptUiUserEventHandlerFactory
import filter.ConceptFilterController
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import mapper.ConceptUiEventMapper
import mapper.ConceptUiModelMapperFactory

/** Builds the concept screen's view model on the scope of the Android view model that holds it. */
class ConceptViewModelFactory @Inject constructor(
    private val stateMachine: ConceptUiStateMachine,
    private val tracker: ConceptUiTracker,
    private val conceptUiEventMapper: ConceptUiEventMapper,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val conceptFilterController: ConceptFilterController,
    private val episodeControllerFactory: EpisodeControllerFactory,
    private val conceptUiModelMapperFactory: ConceptUiModelMapperFactory,
    private val conceptUiUserEventHandlerFactory: ConceptUiUserEventHandlerFactory,
    private val conceptUiFetchEventHandlerFactory: ConceptUiFetchEventHandlerFactory,
) {
    /**
     * The arguments follow ConceptViewModel's positional parameter order, with scope first. Any
     * change to that constructor's parameter order must be matched here, or arguments of the same
     * type could end up in the wrong place.
     */
    fun create(scope: CoroutineScope) = ConceptViewModel(
        scope,
        stateMachine,
        tracker,
        conceptUiEventMapper,
        coroutineDispatcherProvider,
        conceptFilterController,
        episodeControllerFactory,
        conceptUiModelMapperFactory,
        conceptUiUserEventHandlerFactory,
        conceptUiFetchEventHandlerFactory,
    )
}
