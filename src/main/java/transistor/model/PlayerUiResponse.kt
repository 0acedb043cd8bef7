package transistor.model

import kotlinx.serialization.Serializable

/**
 * The player screen's actions for a content (Transistor "step" call): the title lines' actions,
 * the trailing actions and the trailing actions that stay visible.
 */
@Serializable
data class PlayerUiResponse(
    val titlesMetadata: TitlesMetadataResponse? = null,
    val trailing: List<AuxiliaryActionResponse>? = null,
    val stickyTrailing: List<AuxiliaryActionResponse>? = null,
)
