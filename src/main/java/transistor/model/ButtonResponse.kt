/*
 * Describes the JSON forms of a button as a sealed, polymorphic kotlinx.serialization hierarchy.
 * The "type" field in the JSON picks the subclass. Icon, FavoriteIcon and BookmarkIcon share the
 * same action, style and id fields, and Unsupported holds only a type string.
 */
package transistor.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The discriminator is matched against each subclass's SerialName, so {"type":"favoriteIcon",...}
 * decodes as FavoriteIcon. JsonClassDiscriminator needs the experimental opt-in.
 */
@OptIn(ExperimentalSerializationApi::class)
@JsonClassDiscriminator("type")
@Serializable
@SerialName("com.talviren.player.metadata.transistor_api.model.ButtonResponse")
sealed interface ButtonResponse {
    /**
     * Empty companions let other code declare extension functions on ButtonResponse.Companion and
     * on each subclass companion.
     */
    companion object;

    @Serializable
    @SerialName("icon")
    data class Icon(
        val action: ActionResponse?,
        val style: String,
        val id: String
    ) : ButtonResponse {
        companion object;
    }

    @Serializable
    @SerialName("favoriteIcon")
    data class FavoriteIcon(
        val action: ActionResponse?,
        val style: String,
        val id: String
    ) : ButtonResponse {
        companion object;
    }

    @Serializable
    @SerialName("bookmarkIcon")
    data class BookmarkIcon(
        val action: ActionResponse?,
        val style: String,
        val id: String
    ) : ButtonResponse {
        companion object;
    }

    @Serializable
    @SerialName("com.talviren.player.metadata.transistor_api.model.ButtonResponse.Unsupported")
    data class Unsupported(
        val type: String
    ): ButtonResponse {
        companion object;
    }
}
