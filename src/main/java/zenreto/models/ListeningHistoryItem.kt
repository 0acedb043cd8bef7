package zenreto.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The "actionType" JSON field selects the subclass: "update" maps to Update and "delete" to
 * Delete. Its name must match the server payload exactly, or no item decodes.
 */
@JsonClassDiscriminator("actionType")
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.ListeningHistoryItemResponse")
public sealed class ListeningHistoryItemResponse {

    /**
     * An item indicates that the progression of an item should be updated to a new value.
     */
    @Serializable
    @SerialName("update")
    public data class Update(
        val actionDate: Long,
        val expressionUuid: String,
        val positionCurseur: Long
    ) : ListeningHistoryItemResponse()

    /**
     * An item indicates that a specific item should be deleted from the user's history.
     */
    @Serializable
    @SerialName("delete")
    public data class Delete(
        val actionDate: Long,
        val expressionUuid: String
    ) : ListeningHistoryItemResponse()

    /**
     * Its serial name is the fully qualified class name, not a server value, so "actionType" never
     * selects it directly. It keeps the action type as a string, null by default.
     */
    @Serializable
    @SerialName("com.talviren.kmp.zenreto.models.ListeningHistoryItemResponse.Unsupported")
    public data class Unsupported(
        public val actionType: String? = null,
    ) : ListeningHistoryItemResponse()
}
