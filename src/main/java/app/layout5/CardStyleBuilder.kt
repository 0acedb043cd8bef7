package app.layout5

import image.CardPainters
import image.ImageContent
import paint.Paint2

/**
 * Both fields keep their defaults unless a transform returns a non-null value.
 */
class CardStyleBuilder {

    private var backgroundStyle: ImageContent = ImageContent.None
    private var themeStyle: Paint2 = Paint2.NoPaint

    fun applyBackgroundStyle(value: Any?, transform: (Any?) -> ImageContent?) {
        runCatching { transform(value) }.getOrNull()?.let { backgroundStyle = it }
    }

    fun applyThemeStyle(value: Any?, transform: (Any?) -> Paint2?) {
        // Uses the shared helper where the background uses an inline runCatching; either way a
        // null result leaves the current paint unchanged.
        runCatchingOrNull(value, transform)?.let { themeStyle = it }
    }

    fun build(): CardPainters = CardPainters(
        image = backgroundStyle,
        paint2 = themeStyle
    )
}
