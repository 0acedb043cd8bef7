/*
 * Builds a Button2 from a switch response. The response's action is mapped through ActionMapper
 * into the button builder, and the state is set to Blanked. The response id and a list type
 * derived from the action then finish the button through autoPlayButton.
 */
package app.mapper

import app.builder.Button2
import app.builder.ButtonListType
import app.builder.ButtonState
import app.builder.DslFactory
import app.layout5.ButtonBuilder
import zenreto.models.ActionResponse
import zenreto.models.SwitchResponse

class ButtonResponseMapper(
    private val actionMapper: ActionMapper,
    private val modelsFactory: DslFactory,
) {

    fun mapButton(
        response: SwitchResponse,
    ): Button2 {
        // The builder block runs first; the id and list type are supplied afterwards to finish the
        // button.
        return modelsFactory.button { fillButton(response, this) }
            .autoPlayButton(response.id, mapButtonType(response.action))
    }

    /**
     * Only the four toggle actions have a list type; any other action yields null, which is still
     * passed to autoPlayButton.
     */
    private fun mapButtonType(action: ActionResponse) = when (action) {
        is ActionResponse.TogglePodcast -> ButtonListType.Podcast
        is ActionResponse.ToggleSelection -> ButtonListType.Selection
        is ActionResponse.ToggleNewEpisodes -> ButtonListType.NewEpisodes
        is ActionResponse.ToggleAutoPlay -> ButtonListType.AutoPlay
        else -> null
    }

    private fun fillButton(response: SwitchResponse, builder: ButtonBuilder) {
        builder.applyAction(response.action) { actionMapper.mapAction(it) }
        // Every button mapped here starts Blanked, whatever the response holds.
        builder.setState { blankedState() }
    }

    private fun blankedState() = ButtonState.Blanked
}
