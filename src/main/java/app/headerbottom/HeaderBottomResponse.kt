/*
 * Holds a header's bottom part for serialization: a required type string plus titles, highlight
 * and background, each nullable.
 */
package app.headerbottom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zenreto.models.HighlightResponse

@Serializable
@SerialName("com.talviren.kmp.zenreto.models.header.HeaderBottomResponse")
data class HeaderBottomResponse(
    val type: String,
    val titles: BottomTitlesResponse?,
    val highlight: HighlightResponse?,
    val background: HeaderBottomBackground?,
)
