/*
 * Builds a card's background and border painters from two transformed values, starting from no
 * image content and no paint.
 */
package app.layout5

import image.CardPainters
import image.ImageContent
import paint.Paint

class CardStyleBuilder {

    private var backgroundStyle: ImageContent = ImageContent.None
    private var themeStyle: Paint = Paint.NoPaint

    fun applyBackgroundStyle(value: Any?, transform: (Any?) -> ImageContent?) {
        // A failing or null transform keeps the current background.
        runCatching { transform(value) }.getOrNull()?.let { backgroundStyle = it }
    }

    fun applyThemeStyle(value: Any?, transform: (Any?) -> Paint?) {
        runCatchingOrNull(value, transform)?.let { themeStyle = it as Paint }
    }

    fun build(): CardPainters = CardPainters(
        background = backgroundStyle,
        border = themeStyle
    )
}
