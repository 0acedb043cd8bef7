/*
 * Each variant pairs an optional size with what it draws; the logo is optional everywhere except
 * Icon, where the logo is the whole content.
 */
package image

import app.builder.Button
import logo.Logo
import paint.Paint

/**
 * What a card shows above its titles: a title, a label on a paint, a logo alone, or a button.
 * A null size lets the card's own size decide.
 */
sealed interface CardTopInfo {
    /**
     * Declared on the interface, so callers read the size without a when.
     */
    val size: Size?

    enum class Size { S, M, L }

    data class Text(override val size: Size?, val text: String, val logo: Logo?) : CardTopInfo

    data class Captioned(override val size: Size?, val text: String, val background: Paint, val logo: Logo?) : CardTopInfo

    data class Icon(override val size: Size?, val logo: Logo) : CardTopInfo

    data class Blanked(override val size: Size?, val button: Button, val logo: Logo?) : CardTopInfo
}
