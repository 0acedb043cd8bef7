/*
 * Collects the parts of a card and turns them into one of four Card variants. Each apply method
 * runs a caller's transform on a raw value inside runCatching, so a throwing transform never
 * escapes. The methods differ in what a failure or a null does: it may clear the field, reset it
 * to a default, or keep the earlier value. The build methods then read the shared fields.
 * buildFull, buildTop and buildMiddle need an image to have been set first, while buildBottom
 * accepts none.
 */
package app.layout5

import app.builder.Card
import app.builder.ContentZone
import app.builder.LayoutZone
import app.builder.PlaceholderLabel
import app.builder.CardTitles
import fr.talviren.domain.models.Action
import image.CardPainters
import image.CardTopInfo
import image.ImageContent
import image.ImageShape
import paint.Paint

class CardBuilder {

    private var contentId: String? = null
    private var kind: Card.Size = Card.Size.M
    private var metadata: CardTopInfo? = null
    private var content: CardTitles? = null
    private var items: List<Any> = emptyList()
    /**
     * The default painters have no background image and no border paint, and they stay until
     * applyStyle yields a non-null value.
     */
    private var style: CardPainters = CardPainters(ImageContent.None, Paint.NoPaint)
    private var action: Action = Action.None
    private var badge: LayoutZone? = null
    /**
     * This field is passed to the cards as accessibility; the theme field fills their overlay
     * parameter instead.
     */
    private var overlay: PlaceholderLabel? = null
    private var header: ContentZone? = null
    private var image: ImageShape? = null
    private var theme: Paint = Paint.NoPaint
    private var iconId: String? = null

    /**
     * The set wrappers pass Unit as the value, so block ignores it and only the failure and null
     * rules of the apply method matter.
     */
    fun setAction(block: () -> Action) {
        applyAction(Unit) { block() }
    }

    fun applyAction(value: Any?, transform: (Any?) -> Action?) {
        // requireNotNull turns a null result into a failure, so both null and an exception keep
        // the previous action, which is Action.None at first.
        runCatching { requireNotNull(transform(value)) }.getOrNull()?.let { action = it }
    }

    fun setItems(value: Any?, transform: (Any?) -> List<Any>) {
        // There is no runCatching here, so an exception from transform reaches the caller and
        // items is left unchanged.
        items = transform(value)
    }

    fun setOverlay(block: () -> PlaceholderLabel) {
        applyOverlay(Unit) { block() }
    }

    fun applyOverlay(value: Any?, transform: (Any?) -> PlaceholderLabel?) {
        // onSuccess assigns even a null result, so null clears the overlay while an exception
        // keeps the earlier one.
        runCatching { transform(value) }.onSuccess { overlay = it }
    }

    fun applyStyle(value: Any?, transform: (Any?) -> CardPainters?) {
        runCatching { transform(value) }.getOrNull()?.let { style = it }
    }

    fun setStats(block: () -> LayoutZone) {
        applyStats(Unit) { block() }
    }

    fun applyStats(value: Any?, transform: (Any?) -> LayoutZone?) {
        // Failure and null both overwrite badge with null; content, contentId, metadata and header
        // behave the same way.
        badge = runCatching { transform(value) }.getOrNull()
    }

    fun setIconId(iconId: String) {
        this.iconId = iconId
    }

    fun setContent(block: () -> CardTitles) {
        applyContent(Unit) { block() }
    }

    fun applyContent(value: Any?, transform: (Any?) -> CardTitles?) {
        content = runCatching { transform(value) }.getOrNull()
    }

    fun applyContentId(value: Any?, transform: (Any?) -> String?) {
        contentId = runCatching { transform(value) }.getOrNull()
    }

    fun applyMetadata(value: Any?, transform: (Any?) -> CardTopInfo?) {
        metadata = runCatching { transform(value) }.getOrNull()
    }

    fun applyImage(value: Any?, transform: (Any?) -> ImageShape?) {
        // As in applyOverlay, null clears the image and an exception keeps it; a cleared image
        // makes every build method except buildBottom throw.
        runCatching { transform(value) }.onSuccess { image = it }
    }

    fun applyTheme(value: Any?, transform: (Any?) -> Paint?) {
        // Failure or null keeps the current theme, which starts as Paint.NoPaint.
        runCatching { transform(value) }.getOrNull()?.let { theme = it }
    }

    fun applyCardType(value: Any?, transform: (Any?) -> Card.Size?) {
        // For example, a transform that throws or returns null sets kind back to M, even after an
        // earlier call chose another size.
        kind = runCatching { transform(value) }.getOrNull() ?: Card.Size.M
    }

    fun applyHeader(value: Any?, transform: (Any?) -> ContentZone?) {
        header = runCatching { transform(value) }.getOrNull()
    }

    fun buildFull(): Card.Full {
        val safeImage = requireNotNull(image) { "CardBuilder buildFull image must not be null" }
        return Card.Full(
            id = contentId,
            topInfo = metadata,
            titles = content,
            additionalInfo = items,
            painters = style,
            action = action,
            dropZoneDefault = badge,
            size = kind,
            accessibility = overlay,
            image = normalizeImage(safeImage),
            overlay = theme
        )
    }

    fun buildTop(): Card.Top {
        val safeImage = requireNotNull(image) { "CardBuilder buildTop image must not be null" }
        return Card.Top(
            id = contentId,
            topInfo = metadata,
            titles = content,
            additionalInfo = items,
            painters = style,
            action = action,
            dropZoneDefault = badge,
            size = kind,
            accessibility = overlay,
            image = safeImage,
            overlay = theme,
        )
    }

    /**
     * Only this variant receives header as startDropZone, iconId and imageSize, and it passes
     * image on even when it is null.
     */
    fun buildBottom(imageSize: Card.Side.ImageSize?): Card.Side {
        val safeImage = image
        return Card.Side(
            id = contentId,
            topInfo = metadata,
            titles = content,
            additionalInfo = items,
            painters = style,
            action = action,
            dropZoneDefault = badge,
            size = kind,
            accessibility = overlay,
            startDropZone = header,
            image = safeImage,
            overlay = theme,
            imageSize = imageSize,
            iconId = iconId,
        )
    }

    fun buildMiddle(): Card.Middle {
        val safeImage = requireNotNull(image) { "CardBuilder buildMiddle image must not be null" }
        // Middle cards receive no theme, header or iconId.
        return Card.Middle(
            id = contentId,
            topInfo = metadata,
            titles = content,
            additionalInfo = items,
            painters = style,
            action = action,
            dropZoneDefault = badge,
            size = kind,
            accessibility = overlay,
            image = safeImage,
        )
    }

    // Full cards show rectangular images without rounded corners.
    private fun normalizeImage(image: ImageShape): ImageShape {
        // The when names every shape with no else branch, so a new ImageShape subtype must be
        // handled here.
        return when (image) {
            is ImageShape.Rectangle -> image.copy(radius = ImageShape.Rectangle.Radius.NONE)
            is ImageShape.Round,
            is ImageShape.RoundWithProgress,
            is ImageShape.Local,
                -> image
        }
    }
}
