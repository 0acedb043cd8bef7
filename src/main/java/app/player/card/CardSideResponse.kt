/*
 * Serializable card side with an optional icon id and titles, and a required action.
 */
package app.player.card

import kotlinx.serialization.Serializable
import transistor.model.ActionResponse

@Serializable
data class CardSideResponse(
    val iconId: String?,
    val titles: CardTitlesResponse?,
    val action: ActionResponse,
)
