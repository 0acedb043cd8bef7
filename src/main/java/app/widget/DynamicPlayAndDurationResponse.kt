package app.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import progress.model.ProgressResponse

/**
 * Model that holds play and duration data.
 * @property progress information on playing progress
 * @property button button information
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.widget.DynamicPlayAndDurationResponse")
data class DynamicPlayAndDurationResponse(
    val progress: ProgressResponse,
    val button: ButtonResponse,
)
