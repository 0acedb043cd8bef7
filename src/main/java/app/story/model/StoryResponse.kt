/*
 * Kotlinx-serializable story payload pairing an index with its highlights, encoded under a fixed
 * serial name rather than this package path.
 */
package app.story.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zenreto.models.HighlightResponse

@Serializable
@SerialName("com.talviren.kmp.zenreto.models.story.StoryResponse")
data class StoryResponse(
   val index: Int,
   val highlights: List<HighlightResponse>,
)
