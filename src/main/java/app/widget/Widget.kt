package app.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import zenreto.models.ActionResponse

/**
 * Элемент, реагирующий на действие пользователя
 *
 * @property action действие на клик пользователя
 * @property style стиль кнопки
 * @property size размер кнопки
 * @property width ширина кнопки
 */
@Serializable
@JsonClassDiscriminator("type")
public sealed interface Widget {

    /**
     * The "type" field picks the subclass, "downloadIcon" or "favoriteIcon"; any other value fails
     * to decode. Every implementation must supply an action.
     */
    public val action: ActionResponse
    /**
     * This has no default, so a JSON object without "style" fails to decode.
     */
    public val style: String
    /**
     * This may be null but has no default, so the key must still be present in JSON.
     */
    public val size: String?
    public val width: String?

    /**
     * Иконка загрузки
     */
    @Serializable
    @SerialName("downloadIcon")
    public data class DownloadIcon(
        override val action: ActionResponse,
        override val style: String,
        override val size: String?,
        override val width: String?,
        val id: String
    ) : Widget

    /**
     * Добавление в избранное
     */
    @Serializable
    @SerialName("favoriteIcon")
    public data class FavoriteIcon(
        override val action: ActionResponse,
        override val style: String,
        override val size: String?,
        override val width: String?,
        val id: String
    ) : Widget

    /**
     * A widget radio.
     */
    @Serializable
    @SerialName("radio")
    data class Radio(
        override val action: ActionResponse,
        override val style: String,
        override val size: String?,
        override val width: String?,
        val id: String,
        val groupId: String,
    ) : Widget


    /**
     * A widget text.
     */
    @Serializable
    @SerialName("text")
    data class Text(
        override val action: ActionResponse,
        override val style: String,
        override val size: String?,
        override val width: String?,
        val text: String,
    ) : Widget
}
