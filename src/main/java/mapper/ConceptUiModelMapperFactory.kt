/*
 * The factory gives each screen a mapper bound to its handler and episode controller. The mapper
 * turns the initial state into a loading model with a single loading tab. A loaded concept becomes
 * content whose header, buttons and tab all turn clicks into concept events for the handler.
 */
package mapper

import com.talviren.design.utils.ClickAction
import com.talviren.presentation.UiEventHandler
import com.talviren.presentation.episode.controller.EpisodeController
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.Event.ConceptEvent
import com.talviren.radio.talviren.android.screen.concept.presentation.statemachine.ConceptUiStateMachine.State
import javax.inject.Inject
import model.ConceptUiModel
import tab.TabContentState
import tab.TabItem
import uimodel.ConceptHeaderUiModel

/** Builds the concept screen's UI-model mapper, whose actions go back to [Event]s of the screen. */
class ConceptUiModelMapperFactory @Inject constructor() {
    /**
     * Makes a new mapper on each call; the factory holds nothing that mappers could share.
     */
    fun create(handler: UiEventHandler<Event>, episodeController: EpisodeController) =
        ConceptUiModelMapper(handler, episodeController)
}

/**
 * Maps the concept screen's state to what it shows: the skeleton until the concept is loaded, then
 * its header and a tab of its episodes. The state holds only the concept, so the tab stays in its
 * loading state; showing it asks for the episodes. [episodeController] handles the episode rows.
 */
class ConceptUiModelMapper(
    private val handler: UiEventHandler<Event>,
    @Suppress("unused") private val episodeController: EpisodeController,
) {
    /**
     * A single tab in the Loading state, so the skeleton shows the same one tab as the content
     * that follows it.
     */
    fun initialState(): ConceptUiModel = ConceptUiModel.Loading(listOf(TabItem(TabContentState.Loading)))

    fun map(state: State): ConceptUiModel = when (state) {
        // Reuses initialState, so the Initial state and the first frame look the same.
        State.Initial -> initialState()
        is State.Loaded -> {
            val concept = state.concept
            // One ClickAction serves the header's follow button, onFollow and followButton, so
            // every follow control sends the same FollowRequested carrying the concept captured at
            // mapping time.
            val follow = ClickAction { handler.handle(ConceptEvent.FollowRequested(concept)) }
            // The background image and the description fall back to empty strings, while imageUrl
            // stays nullable. followState carries isFavorite as it is, and isFollowable is its
            // reverse, so a concept that is already a favourite is not offered as followable.
            ConceptUiModel.Content(
                header = ConceptHeaderUiModel(
                    backgroundImageUrl = concept.imageUrl.orEmpty(),
                    imageUrl = concept.imageUrl,
                    title = concept.title,
                    followState = concept.isFavorite,
                    followClickListener = follow,
                    description = concept.description.orEmpty(),
                ),
                items = listOf(
                    TabItem(TabContentState.Loading, title = concept.title) {
                        // Showing the tab asks for the concept's expressions using its id and
                        // parent id; the two trailing arguments are always null here.
                        handler.handle(
                            ConceptEvent.ExpressionsRequested(concept.id, concept.parentConceptId, null, null),
                        )
                    },
                ),
                footer = null,
                onTrigger = ClickAction { handler.handle(ConceptEvent.SearchDiffusionsClick) },
                initialIndex = 0,
                onBack = ClickAction { handler.handle(ConceptEvent.BackRequested) },
                onShare = ClickAction { handler.handle(ConceptEvent.ShareRequested(concept.id, state)) },
                onFollow = follow,
                isFollowable = !concept.isFavorite,
                followButton = ConceptUiModel.FollowButton(follow),
                // The state keeps no onboarding flag, so there is nothing to record.
                onboardingSeenAction = ClickAction {},
            )
        }
    }
}
