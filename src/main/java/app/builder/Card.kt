/*
 * Models cards as immutable values: the sealed interface fixes the fields every card shares, and
 * four data-class variants add their own image and overlay fields. Because the hierarchy is
 * sealed, a when over Card can be exhaustive across Full, Top, Middle and Side, and adding a
 * variant breaks such expressions until it is handled.
 */
package app.builder

import fr.talviren.domain.models.Action
import image.CardPainters
import image.CardTopInfo
import image.ImageShape
import paint.Paint

sealed interface Card : Zone {

    /**
     * Nullable, so a card may have no identifier.
     */
    val id: String?

    val topInfo: CardTopInfo?

    val titles: CardTitles?

    val additionalInfo: List<Any>

    val painters: CardPainters

    val action: Action

    val dropZoneDefault: LayoutZone?

    val size: Size

    val accessibility: PlaceholderLabel?


    enum class Size {
        // Declaration order sets the ordinals S=0, M=1, L=2, so reordering changes any
        // ordinal-based comparison.
        S, M, L
    }

    /**
     * Full and Top declare identical fields, yet data-class equals also compares the class, so a
     * Full never equals a Top with the same values.
     */
    data class Full(
        override val id: String?,
        override val topInfo: CardTopInfo?,
        override val titles: CardTitles?,
        override val additionalInfo: List<Any>,
        override val painters: CardPainters,
        override val action: Action,
        override val dropZoneDefault: LayoutZone?,
        override val size: Size,
        override val accessibility: PlaceholderLabel?,
        val image: ImageShape,
        val overlay: Paint,
    ) : Card

    data class Top(
        override val id: String?,
        override val topInfo: CardTopInfo?,
        override val titles: CardTitles?,
        override val additionalInfo: List<Any>,
        override val painters: CardPainters,
        override val action: Action,
        override val dropZoneDefault: LayoutZone?,
        override val size: Size,
        override val accessibility: PlaceholderLabel?,
        val image: ImageShape,
        val overlay: Paint,
    ) : Card

    /**
     * Unlike Full and Top, it has no overlay, and its image is required.
     */
    data class Middle(
        override val id: String?,
        override val topInfo: CardTopInfo?,
        override val titles: CardTitles?,
        override val additionalInfo: List<Any>,
        override val painters: CardPainters,
        override val action: Action,
        override val dropZoneDefault: LayoutZone?,
        override val size: Size,
        override val accessibility: PlaceholderLabel?,
        val image: ImageShape,
    ) : Card

    /**
     * The only variant whose image and overlay are nullable; it also adds a start drop zone, an
     * icon id and its own image size.
     */
    data class Side(
        override val id: String?,
        override val topInfo: CardTopInfo?,
        override val titles: CardTitles?,
        override val additionalInfo: List<Any>,
        override val painters: CardPainters,
        override val action: Action,
        override val dropZoneDefault: LayoutZone?,
        override val size: Size,
        override val accessibility: PlaceholderLabel?,
        val startDropZone: ContentZone?,
        val image: ImageShape?,
        val imageSize: ImageSize?,
        val overlay: Paint?,
        val iconId: String?,
    ) : Card {
        /**
         * Separate from Card.Size despite sharing its constant names, so a value of one type is
         * not accepted where the other is expected.
         */
        enum class ImageSize { S, M, L }
    }
}
