/*
 * Models a highlight block received as JSON, using kotlinx.serialization polymorphism to pick one
 * concrete shape from the sealed set. The decoder reads the "format" field and matches it against
 * each subclass's serial name, then fills that subclass's properties. Every variant carries
 * refresh, metadata and append values. Most also carry a list of items and optional header and
 * footer parts. Callers use a `when` over the subtypes to reach the fields that only some layouts
 * have.
 */
package zenreto.models

import app.headerbottom.SelectionResponse
import app.highlight2.HighlightRequestResponse
import app.metadata.HighlightMetadataResponse
import dropzone.DropZoneMiniResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The discriminator key is "format" rather than the library's default "type", so each serial name
 * below must match the value the JSON puts in "format".
 */
@Serializable
@JsonClassDiscriminator(discriminator = "format")
sealed interface HighlightResponse {
    /**
     * Only refresh and metadata are declared on the interface, so they can be read without
     * checking the subtype. Every variant also declares its own append, but it is not part of the
     * shared contract.
     */
    val refresh: HighlightRequestResponse.RefreshResponse?

    val metadata: HighlightMetadataResponse?

    @Serializable
    @SerialName("containerAuto")
    data class Auto(
        val header: HighlightHeaderResponse? = null,
        val items: List<AutoItemResponse>,
        override val refresh: HighlightRequestResponse.RefreshResponse? = null,
        override val metadata: HighlightMetadataResponse? = null,
        val append: HighlightRequestResponse.AppendResponse? = null,
    ) : HighlightResponse

    /**
     * Unlike Auto, these nullable properties have no default values, so the default Json
     * configuration requires each key to be present, even if its value is null.
     */
    @Serializable
    @SerialName("horizontalPager")
    data class HorizontalPager(
        val header: HighlightHeaderResponse?,
        val footer: DropZoneMiniResponse?,
        val items: List<MobileItemResponse>,
        override val refresh: HighlightRequestResponse.RefreshResponse?,
        override val metadata: HighlightMetadataResponse?,
        val append: HighlightRequestResponse.AppendResponse?,
    ) : HighlightResponse


    /**
     * Of the variants shown, only this one has itemHeight and hasSnapScale. Like size, both are
     * passed on as given.
     */
    @Serializable
    @SerialName("carousel")
    data class Carousel(
        val size: String,
        val itemHeight: String?,
        val hasSnapScale: Boolean,
        val header: HighlightHeaderResponse?,
        val footer: DropZoneMiniResponse?,
        val items: List<MobileItemResponse>,
        override val refresh: HighlightRequestResponse.RefreshResponse?,
        override val metadata: HighlightMetadataResponse?,
        val append: HighlightRequestResponse.AppendResponse?,
    ) : HighlightResponse

    /**
     * Has no items list. Structure, source and refresh default to null, but metadata and append
     * have no defaults and must appear in the JSON.
     */
    @Serializable
    @SerialName("local")
    data class Local(
        val structure: String? = null,
        val source: String? = null,
        override val refresh: HighlightRequestResponse.RefreshResponse? = null,
        override val metadata: HighlightMetadataResponse?,
        val append: HighlightRequestResponse.AppendResponse?,
    ) : HighlightResponse


    /**
     * Has the same fields as HorizontalPager, plus a required size string.
     */
    @Serializable
    @SerialName("mosaic")
    data class Mosaic(
        val size: String,
        val header: HighlightHeaderResponse?,
        val footer: DropZoneMiniResponse?,
        val items: List<MobileItemResponse>,
        override val refresh: HighlightRequestResponse.RefreshResponse?,
        override val metadata: HighlightMetadataResponse?,
        val append: HighlightRequestResponse.AppendResponse?,
    ) : HighlightResponse

    /**
     * Only this variant and Vertical have decoration and selection. Rows is optional and nullable.
     */
    @Serializable
    @SerialName("slider")
    data class Slider(
        val size: String,
        val header: HighlightHeaderResponse?,
        val footer: DropZoneMiniResponse?,
        val items: List<MobileItemResponse>,
        val decoration: ContainerDecorationResponse?,
        val selection: SelectionResponse?,
        val rows: Int?,
        override val refresh: HighlightRequestResponse.RefreshResponse?,
        override val metadata: HighlightMetadataResponse?,
        val append: HighlightRequestResponse.AppendResponse?,
    ) : HighlightResponse

    /**
     * Has items but no header, footer or size.
     */
    @Serializable
    @SerialName("story")
    data class Story(
        val items: List<MobileItemResponse>,
        override val refresh: HighlightRequestResponse.RefreshResponse?,
        override val metadata: HighlightMetadataResponse?,
        val append: HighlightRequestResponse.AppendResponse?,
    ) : HighlightResponse

    /**
     * The JSON value "list" maps to this class named Vertical, so search for "list" when tracing a
     * payload. It is the only variant with expandable.
     */
    @Serializable
    @SerialName("list")
    data class Vertical(
        val size: String,
        val header: HighlightHeaderResponse?,
        val footer: DropZoneMiniResponse?,
        val items: List<MobileItemResponse>,
        val decoration: ContainerDecorationResponse?,
        val expandable: ExpandableResponse?,
        val selection: SelectionResponse?,
        override val refresh: HighlightRequestResponse.RefreshResponse?,
        override val metadata: HighlightMetadataResponse?,
        val append: HighlightRequestResponse.AppendResponse?,
    ) : HighlightResponse


    /**
     * Its serial name is a fully qualified class path rather than a short format word like the
     * other variants use. Every property has a default, so the JSON may omit any of them.
     */
    @Serializable
    @SerialName("com.talviren.kmp.zenreto.models.HighlightResponse.Unsupported")
    data class Unsupported(
        val format: String? = null,
        override val refresh: HighlightRequestResponse.RefreshResponse? = null,
        override val metadata: HighlightMetadataResponse? = null,
        val append: HighlightRequestResponse.AppendResponse? = null,
    ) : HighlightResponse

}
