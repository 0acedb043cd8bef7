package cardimage

import com.talviren.design.utils.ClickAction

/** An image-only card of a slider: the image, what it says to accessibility, and its click. */
data class CardImageProperty(
    val imageUrl: String?,
    val contentDescription: String?,
    val clickAction: ClickAction,
)
