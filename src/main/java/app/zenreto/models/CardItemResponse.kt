/*
 * Models a card item as a sealed family of four layout variants that kotlinx.serialization decodes
 * polymorphically, choosing the subclass by matching the class discriminator against each
 * variant's serial name. Every variant carries the ten shared fields declared on the interface, so
 * callers can read id, titles, action and the rest without knowing the variant. A when over the
 * sealed type is needed only for variant-specific data such as image, overlay or iconId.
 */
package app.zenreto.models

import app.text.model.TextResponse as AdditionalInfoResponse
import dropzone.DropZoneDefaultResponse
import dropzone.DropZoneMiniResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zenreto.models.ActionResponse
import zenreto.models.CardBackgroundResponse
import zenreto.models.ImageResponse
import zenreto.models.PaintResponse

/**
 * Because the interface is sealed and serializable, its serializer covers exactly the four nested
 * subclasses, and input whose discriminator matches none of their serial names fails to decode. No
 * property has a default value, so under default Json settings each key must be present, though
 * nullable ones may hold null.
 */
@Serializable
@SerialName("com.example.kmp.zenreto.models.card.CardItemResponse")
sealed interface CardItemResponse {
    /**
     * Full and Top declare identical fields and differ only by serial name; image is non-null in
     * both, so a null image fails decoding.
     */
    @Serializable
    @SerialName("com.example.kmp.zenreto.models.card.CardItemResponse.Full")
    data class Full(
        val image: ImageResponse,
        val overlay: PaintResponse?,
        override val id: String?,
        override val size: String?,
        override val background: CardBackgroundResponse?,
        override val border: PaintResponse?,
        override val titles: CardTitlesResponse?,
        override val topInfo: CardTopInfoElement?,
        override val additionalInfo: List<AdditionalInfoResponse>?,
        override val dropZoneDefault: DropZoneDefaultResponse?,
        override val action: ActionResponse?,
        override val accessibility: PlaceholderLabelResponse?
    ) : CardItemResponse

    @Serializable
    @SerialName("com.example.kmp.zenreto.models.card.CardItemResponse.Top")
    data class Top(
        val image: ImageResponse,
        val overlay: PaintResponse?,
        override val id: String?,
        override val size: String?,
        override val background: CardBackgroundResponse?,
        override val border: PaintResponse?,
        override val titles: CardTitlesResponse?,
        override val topInfo: CardTopInfoElement?,
        override val additionalInfo: List<AdditionalInfoResponse>?,
        override val dropZoneDefault: DropZoneDefaultResponse?,
        override val action: ActionResponse?,
        override val accessibility: PlaceholderLabelResponse?
    ) : CardItemResponse

    /**
     * Middle is the only variant without an overlay field.
     */
    @Serializable
    @SerialName("com.example.kmp.zenreto.models.card.CardItemResponse.Middle")
    data class Middle(
        val image: ImageResponse,
        override val id: String?,
        override val size: String?,
        override val background: CardBackgroundResponse?,
        override val border: PaintResponse?,
        override val titles: CardTitlesResponse?,
        override val topInfo: CardTopInfoElement?,
        override val additionalInfo: List<AdditionalInfoResponse>?,
        override val dropZoneDefault: DropZoneDefaultResponse?,
        override val action: ActionResponse?,
        override val accessibility: PlaceholderLabelResponse?
    ) : CardItemResponse

    /**
     * Side makes image nullable and adds iconId and a start drop zone, which uses the mini drop
     * zone model rather than the default one.
     */
    @Serializable
    @SerialName("com.example.kmp.zenreto.models.card.CardItemResponse.Side")
    data class Side(
        val image: ImageResponse?,
        val iconId: String?,
        val overlay: PaintResponse?,
        val startDropZone: DropZoneMiniResponse?,
        override val id: String?,
        override val size: String?,
        override val background: CardBackgroundResponse?,
        override val border: PaintResponse?,
        override val titles: CardTitlesResponse?,
        override val topInfo: CardTopInfoElement?,
        override val additionalInfo: List<AdditionalInfoResponse>?,
        override val dropZoneDefault: DropZoneDefaultResponse?,
        override val action: ActionResponse?,
        override val accessibility: PlaceholderLabelResponse?
    ) : CardItemResponse

    /**
     * The empty companion lets extension functions be declared on CardItemResponse.Companion.
     */
    companion object {}

    /**
     * Each variant overrides these abstract properties through its constructor, so adding or
     * changing one here needs the matching override in all four classes.
     */
    val size: String?
    val action: ActionResponse?
    val accessibility: PlaceholderLabelResponse?
    val background: CardBackgroundResponse?
    val border: PaintResponse?
    val id: String?
    val titles: CardTitlesResponse?
    val topInfo: CardTopInfoElement?
    val additionalInfo: List<AdditionalInfoResponse>?
    val dropZoneDefault: DropZoneDefaultResponse?
}
