/*
 * Serializable pair of optional title lines; each line becomes null when the input omits it.
 */
package transistor.model

import kotlinx.serialization.Serializable

@Serializable
data class TitlesMetadataResponse(
    val firstLine: TitleResponse? = null,
    val secondLine: TitleResponse? = null,
)
