/*
 * Carries one listening-progress record: the action time, the expression's identifier and the
 * cursor position.
 */
package zenreto.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fields match the Update history item, but this class is not part of that sealed hierarchy,
 * so it is encoded without an actionType discriminator.
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.ListeningPayload")
data class ListeningPayload(
    val actionDate: Long,
    val expressionUuid: String,
    val positionCurseur: Long
)
