/*
 * Serializable title and subtitle texts; either one may be null.
 */
package app.player.card

import kotlinx.serialization.Serializable
import transistor.model.TextResponse

@Serializable
data class CardTitlesResponse(
    val titleText: TextResponse?,
    val subtitleText: TextResponse?,
)
