/*
 * Models one item of a mobile screen as a closed set of JSON variants, decoded and encoded by
 * kotlinx.serialization. The "type" key in each object is matched against the variants' serial
 * names to choose the class, and the rest of the object fills that class. Every variant has the
 * same two optional fields, metadata and focusCallback. Every variant but Unsupported adds a
 * required widget whose type depends on the chosen variant. Code that uses an item usually checks
 * which variant it is and then reads its widget.
 */
package zenreto.models

import app.metadata.ItemMetadataResponse
import app.story.model.CardStoryResponse
import app.text.model.MarkdownResponse
import app.text.model.TextResponse
import app.widget.ButtonResponse
import app.widget.ButtonSearchResponse
import app.widget.EmptyStateResponse
import app.widget.HtmlResponse
import app.zenreto.models.CardItemResponse
import dropzone.DropZoneDefaultResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Because the interface is sealed and marked with the "type" discriminator, a polymorphic decode
 * reads "type" first. For example,
 * {"type":"cardTop","metadata":null,"focusCallback":null,"widget":{…}} becomes CardTop, with
 * widget decoded as CardItemResponse.Top. In the variants with a widget, metadata and
 * focusCallback have no default. With default Json settings, their keys must therefore appear,
 * though the value may be null.
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.MobileItemResponse")
@JsonClassDiscriminator(discriminator = "type")
public sealed interface MobileItemResponse {
    /**
     * Each item carries its content in "widget"; the "type" field names the kind of item.
     */
    public val metadata: ItemMetadataResponse?
    public val focusCallback: List<ActionResponse>?

    @Serializable
    @SerialName("button")
    public data class Button(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: ButtonResponse,
    ) : MobileItemResponse

    /**
     * Chosen by "buttonSearch". Its widget is a ButtonSearchResponse rather than the plain
     * ButtonResponse that "button" uses.
     */
    @Serializable
    @SerialName("buttonSearch")
    public data class ButtonSearch(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: ButtonSearchResponse,
    ) : MobileItemResponse

    /**
     * The four card variants all draw their widget from nested types of CardItemResponse. Here
     * "cardFull" selects Full.
     */
    @Serializable
    @SerialName("cardFull")
    public data class CardFull(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: CardItemResponse.Full,
    ) : MobileItemResponse

    /**
     * "cardMiddle" decodes widget as CardItemResponse.Middle.
     */
    @Serializable
    @SerialName("cardMiddle")
    public data class CardMiddle(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: CardItemResponse.Middle,
    ) : MobileItemResponse

    /**
     * "cardSide" decodes widget as CardItemResponse.Side.
     */
    @Serializable
    @SerialName("cardSide")
    public data class CardSide(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: CardItemResponse.Side,
    ) : MobileItemResponse

    /**
     * "cardStory" takes a CardStoryResponse, not a CardItemResponse type.
     */
    @Serializable
    @SerialName("cardStory")
    public data class CardStory(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: CardStoryResponse,
    ) : MobileItemResponse

    /**
     * "cardTop" decodes widget as CardItemResponse.Top.
     */
    @Serializable
    @SerialName("cardTop")
    public data class CardTop(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: CardItemResponse.Top,
    ) : MobileItemResponse

    /**
     * "dropZone" decodes widget as DropZoneDefaultResponse.
     */
    @Serializable
    @SerialName("dropZone")
    public data class DropZone(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: DropZoneDefaultResponse,
    ) : MobileItemResponse

    /**
     * "dynamicRow" decodes widget as DynamicRowResponse.
     */
    @Serializable
    @SerialName("dynamicRow")
    public data class DynamicRow(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: DynamicRowResponse,
    ) : MobileItemResponse

    /**
     * "emptyState" decodes widget as EmptyStateResponse.
     */
    @Serializable
    @SerialName("emptyState")
    public data class EmptyState(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: EmptyStateResponse,
    ) : MobileItemResponse

    /**
     * "highlight" decodes widget as HighlightResponse.
     */
    @Serializable
    @SerialName("highlight")
    public data class Highlight(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: HighlightResponse,
    ) : MobileItemResponse

    /**
     * "html" decodes widget as HtmlResponse.
     */
    @Serializable
    @SerialName("html")
    public data class Html(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: HtmlResponse,
    ) : MobileItemResponse

    /**
     * "image" decodes widget as ImageResponse.
     */
    @Serializable
    @SerialName("image")
    public data class Image(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: ImageResponse,
    ) : MobileItemResponse

    /**
     * "markdown" takes MarkdownResponse, while "text" below takes TextResponse.
     */
    @Serializable
    @SerialName("markdown")
    public data class Markdown(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: MarkdownResponse,
    ) : MobileItemResponse

    @Serializable
    @SerialName("text")
    public data class Text(
        override val metadata: ItemMetadataResponse?,
        override val focusCallback: List<ActionResponse>?,
        val widget: TextResponse,
    ) : MobileItemResponse

    /**
     * Uses the fully qualified string as its serial name instead of a short tag. Every field has a
     * null default, so it can be built, or decoded, without any keys present.
     */
    @Serializable
    @SerialName("com.talviren.kmp.zenreto.models.MobileItemResponse.Unsupported")
    public data class Unsupported(
        override val metadata: ItemMetadataResponse? = null,
        override val focusCallback: List<ActionResponse>? = null,
        val type: String? = null,
    ) : MobileItemResponse
}
