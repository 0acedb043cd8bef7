/*
 * The shared properties sit on the sealed interface, so layout code can read the size, painters,
 * titles, actions and footer of any card without matching its kind. The kinds differ only in their
 * image parts. FullCard and TopCard always have an image and an overlay, and MiddleCard has an
 * image without an overlay. SideCard makes the image, overlay and accessory optional and adds an
 * icon and its own image scale. Every kind is a data class, so cards with equal fields compare
 * equal.
 */
package app.ui.model

import app.theme2.Overlay

/**
 * A card of a layout, as ads.ui.ItemBuilder builds it: the parts every card has, then the image
 * parts of each of the four kinds.
 */
sealed interface CardModel {
    val itemId: String
    val size: CardSize
    val painters: CardPaintersUiModel
    /**
     * Cards without a badge carry null here rather than an empty value.
     */
    val badge: CardContent?
    val leading: CardTitlesUiModel?
    val details: ActionList<TextUiModel>
    val uiAction: Labeled
    val content: FooterZone
    val label: String
    /**
     * Labelled actions offered besides uiAction; an empty list adds none.
     */
    val accessibilityActions: List<Labeled>

    /**
     * Card size is separate from SideCard.ImageScale, so a small card may still carry a large
     * image.
     */
    enum class CardSize { S, M, L }

    /**
     * Both the image and the overlay are required.
     */
    data class FullCard(
        override val itemId: String,
        override val size: CardSize,
        override val painters: CardPaintersUiModel,
        override val badge: CardContent?,
        override val leading: CardTitlesUiModel?,
        override val details: ActionList<TextUiModel>,
        override val uiAction: Labeled,
        override val content: FooterZone,
        override val label: String,
        override val accessibilityActions: List<Labeled>,
        val image: ImageShape,
        val overlay: Overlay,
    ) : CardModel

    /**
     * Has the same shared fields as FullCard, with an image but no overlay.
     */
    data class MiddleCard(
        override val itemId: String,
        override val size: CardSize,
        override val painters: CardPaintersUiModel,
        override val badge: CardContent?,
        override val leading: CardTitlesUiModel?,
        override val details: ActionList<TextUiModel>,
        override val uiAction: Labeled,
        override val content: FooterZone,
        override val label: String,
        override val accessibilityActions: List<Labeled>,
        val image: ImageShape,
    ) : CardModel

    /**
     * The accessory, image, imageOverlay and icon are each nullable on their own, so any mix of
     * them may arrive.
     */
    data class SideCard(
        override val itemId: String,
        override val size: CardSize,
        override val painters: CardPaintersUiModel,
        override val badge: CardContent?,
        override val leading: CardTitlesUiModel?,
        override val details: ActionList<TextUiModel>,
        override val uiAction: Labeled,
        override val content: FooterZone,
        override val label: String,
        override val accessibilityActions: List<Labeled>,
        val accessory: Accessory?,
        val image: ImageShape?,
        val imageOverlay: Overlay?,
        val imageScale: ImageScale,
        val icon: ImageUiModel?,
    ) : CardModel {
        /**
         * Scales the side image on its own, apart from the card's CardSize.
         */
        enum class ImageScale { S, M, L }
    }

    /**
     * Like FullCard, except that the overlay field is named imageOverlay.
     */
    data class TopCard(
        override val itemId: String,
        override val size: CardSize,
        override val painters: CardPaintersUiModel,
        override val badge: CardContent?,
        override val leading: CardTitlesUiModel?,
        override val details: ActionList<TextUiModel>,
        override val uiAction: Labeled,
        override val content: FooterZone,
        override val label: String,
        override val accessibilityActions: List<Labeled>,
        val image: ImageShape,
        val imageOverlay: Overlay,
    ) : CardModel
}
