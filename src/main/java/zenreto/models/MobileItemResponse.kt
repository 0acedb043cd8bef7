package zenreto.models

import app.metadata.ItemMetadataResponse
import dropzone.DropZoneDefaultResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("com.talviren.kmp.zenreto.models.MobileItemResponse")
@JsonClassDiscriminator(discriminator = "type")
public sealed interface MobileItemResponse {
    /**
     * Nullable at interface level only because DropZone accepts a missing metadata; every other
     * subclass requires it, so callers reading through the interface must still handle null.
     */
    public val metadata: ItemMetadataResponse?
    public val focusCallback: List<ActionResponse>?

    @Serializable
    public data class Button2(
        override val metadata: ItemMetadataResponse,
        override val focusCallback: List<ActionResponse>?,
        val label: String,
        val action: ActionResponse?,
        val displayMode: DisplayModeResponse?,
        val url: String?,
    ) : MobileItemResponse

    @Serializable
    public data class ButtonSearch(
        override val metadata: ItemMetadataResponse,
        override val focusCallback: List<ActionResponse>?,
    ) : MobileItemResponse

    /**
     * CardFull, CardSide and CardTop declare identical fields and differ only in the
     * discriminator, so the chosen subclass alone carries the layout choice.
     */
    @Serializable
    public data class CardFull(
        override val metadata: ItemMetadataResponse,
        override val focusCallback: List<ActionResponse>?,
        val image: ImageResponse?,
        val trailings: List<MobileItemResponse>,
        val titles: List<TitleResponse>,
        val overline: TitleResponse?,
        val onCarMode: Boolean?,
    ) : MobileItemResponse

    @Serializable
    public data class CardMiddle(
        override val metadata: ItemMetadataResponse,
        override val focusCallback: List<ActionResponse>?,
        val image: ImageResponse?,
        val topTitles: List<TitleResponse>,
        val bottomTitles: List<TitleResponse>,
        val overline: TitleResponse?,
        val trailings: List<MobileItemResponse>,
        val immersive: Boolean?,
        val mediaPlayerMetadata: MediaPlayerMetadataResponse?,
    ) : MobileItemResponse

    @Serializable
    public data class CardSide(
        override val metadata: ItemMetadataResponse,
        override val focusCallback: List<ActionResponse>?,
        val image: ImageResponse?,
        val trailings: List<MobileItemResponse>,
        val titles: List<TitleResponse>,
        val overline: TitleResponse?,
        val onCarMode: Boolean?,
    ) : MobileItemResponse

    /**
     * The "type" property stays separate from the discriminator, which is named "type" too; a
     * payload carrying both may clash under the default Json configuration.
     */
    @Serializable
    public data class CardStory(
        override val metadata: ItemMetadataResponse,
        override val focusCallback: List<ActionResponse>?,
        val style: StoryCardStyle?,
        val trailings: List<MobileItemResponse>,
        val storyTitles: List<TitleResponse>,
        val overline: TitleResponse?,
        val immersive: Boolean?,
        val type: CardType?,
        val backgroundImage: ImageResponse?,
    ) : MobileItemResponse

    @Serializable
    public data class CardTop(
        override val metadata: ItemMetadataResponse,
        override val focusCallback: List<ActionResponse>?,
        val image: ImageResponse?,
        val trailings: List<MobileItemResponse>,
        val titles: List<TitleResponse>,
        val overline: TitleResponse?,
        val onCarMode: Boolean?,
    ) : MobileItemResponse

    /**
     * This is the only subclass with an explicit short serial name, so payloads carry "type":
     * "dropZone" here rather than a qualified class name; changing it breaks decoding.
     */
    @Serializable
    @SerialName("dropZone")
    public data class DropZone(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: DropZoneDefaultResponse,
    ) : MobileItemResponse

    @Serializable
    public data class DynamicRow(
        override val metadata: ItemMetadataResponse,
        override val focusCallback: List<ActionResponse>?,
        val media: ImageResponse?,
        val eyebrow: TitleResponse?,
        val titles: List<TitleResponse>?,
        val subtitle: TitleResponse?,
        val picto: ImageResponse?,
        val immersive: Boolean?,
    ) : MobileItemResponse

    /**
     * Subclasses with only metadata and focusCallback convey meaning through their discriminator
     * alone.
     */
    @Serializable
    public data class EmptyState(
        override val metadata: ItemMetadataResponse,
        override val focusCallback: List<ActionResponse>?,
    ) : MobileItemResponse

    @Serializable
    public data class Highlight(
        override val metadata: ItemMetadataResponse,
        override val focusCallback: List<ActionResponse>?,
        val defaultImage: ImageResponse,
        val overline: String,
        val action: ActionResponse,
    ) : MobileItemResponse

    @Serializable
    public data class Html(
        override val metadata: ItemMetadataResponse,
        override val focusCallback: List<ActionResponse>?,
        val title: String?,
        val description: String?,
    ) : MobileItemResponse

    @Serializable
    public data class Image(
        override val metadata: ItemMetadataResponse,
        override val focusCallback: List<ActionResponse>?,
        val navigationUrl: ActionResponse?,
        val source: ImageResponse,
    ) : MobileItemResponse

    @Serializable
    public data class Markdown(
        override val metadata: ItemMetadataResponse,
        override val focusCallback: List<ActionResponse>?,
        val description: String?,
        val title: String?,
    ) : MobileItemResponse

    @Serializable
    public data class Text(
        override val metadata: ItemMetadataResponse,
        override val focusCallback: List<ActionResponse>?,
        val title: String?,
        val style: String?,
    ) : MobileItemResponse

    @Serializable
    public data class Unsupported(
        override val metadata: ItemMetadataResponse,
        override val focusCallback: List<ActionResponse>?,
    ) : MobileItemResponse
}
