/*
 * Builds title-area controls from a TitlesMetadataResponse: a TitleControl for the first line's
 * action and a SubtitleControl for the second's, each action mapped by ActionMapper.
 */
package app.metadata.mapper

import app.player.PlayerControl
import transistor.model.TitlesMetadataResponse

class TitlesActionMapper(private val actionMapper: ActionMapper) {

    fun map(
        titlesMetadataResponse: TitlesMetadataResponse
    ): List<PlayerControl> {

        // Holds zero to two controls, title before subtitle. A missing line, a missing action or
        // an action mapped to null adds nothing, so a first line without an action and a second
        // line with one give just a SubtitleControl.
        val titlesControls = mutableListOf<PlayerControl>()

        titlesMetadataResponse.firstLine?.let {
            it.action?.let { buttonAction ->
                actionMapper.mapAction(buttonAction)?.let { playerAction ->
                    titlesControls.add(
                        PlayerControl.ActionableControl.TitleControl(
                            playerAction
                        )
                    )
                }
            }

        }

        titlesMetadataResponse.secondLine?.let {
            it.action?.let { buttonAction ->
                actionMapper.mapAction(buttonAction)?.let { playerAction ->
                    titlesControls.add(
                        PlayerControl.ActionableControl.SubtitleControl(
                            playerAction
                        )
                    )
                }
            }

        }
        return titlesControls
    }
}
