/*
 * Converts the expression details states into the screen's UI models. The factory pairs each
 * mapper with the screen's event handler. The mapper turns every State into the loading skeleton,
 * a network error view or content, and sends a tap on the concept link back through that handler
 * as a NavigateToPageRequest.
 */
package com.talviren.presentation.expressiondetails.mapper

import com.talviren.design.utils.ClickAction
import com.talviren.presentation.UiEventHandler
import com.talviren.presentation.episode.controller.EpisodeController
import com.talviren.presentation.expressiondetails.statemachine.Event
import com.talviren.presentation.expressiondetails.statemachine.State
import com.talviren.radio.talviren.android.R
import errorview.ErrorViewProperty
import javax.inject.Inject
import textresource.TextResource
import thumbnail.Thumbnail
import uimodel.ExpressionDetailsUiModel

/** Builds the expression details screen's UI-model mapper, whose actions go back to [Event]s of the screen. */
class ExpressionDetailsUiMapperFactory @Inject constructor() {
    /**
     * A new mapper per call; the handler passed here receives every click the mapper builds.
     */
    fun create(handler: UiEventHandler<Event>, episodeController: EpisodeController) =
        ExpressionDetailsUiMapper(handler, episodeController)
}

/**
 * Maps the expression details state to what the screen shows: the skeleton while loading, then the
 * expression's title under its concept, the concept's description and, for a concept's link, a
 * tap that opens its page. [episodeController] handles the episode actions.
 */
class ExpressionDetailsUiMapper(
    private val handler: UiEventHandler<Event>,
    @Suppress("unused") private val episodeController: EpisodeController,
) {
    /**
     * Matches what map returns for Initial, so the skeleton shows before any state arrives.
     */
    fun initialState(): ExpressionDetailsUiModel = ExpressionDetailsUiModel.Loading

    fun map(state: State): ExpressionDetailsUiModel = when (state) {
        // Initial and Loading look the same on screen.
        State.Initial, State.Loading -> ExpressionDetailsUiModel.Loading
        // Every failure shows the same network error view, whatever caused it.
        State.Error -> ExpressionDetailsUiModel.Error(
            ErrorViewProperty(
                image = Thumbnail.DrawableThumbnail(R.drawable.img_empty_api_down, null),
                title = TextResource.Resource(R.string.error_network_title),
                description = TextResource.Resource(R.string.error_network_message),
            ),
        )
        is State.Loaded -> {
            val concept = state.concept
            // The title comes from the expression and the subtitle from its concept. The live
            // flag, action row, guests and related series are always left empty. Without a concept
            // description there is no description block, even when the concept has a URL. With a
            // description but no URL, the link and the tap are null.
            ExpressionDetailsUiModel.Content(
                header = ExpressionDetailsUiModel.Header(
                    title = state.expression.title,
                    subtitle = concept.title,
                    isLive = false,
                    actionRow = null,
                ),
                description = concept.description?.let { text ->
                    ExpressionDetailsUiModel.Description(
                        text = text,
                        guests = null,
                        link = concept.url,
                        clickAction = concept.url?.let { url ->
                            ClickAction { handler.handle(Event.UserEvent.NavigateToPageRequest(url)) }
                        },
                    )
                },
                relatedSerie = null,
            )
        }
    }
}
