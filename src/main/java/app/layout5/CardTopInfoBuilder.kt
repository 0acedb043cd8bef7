/*
 * Builds each CardTopInfo variant stamped with the style last passed to setStyle. Set the style
 * before calling a create method, because values already built keep the style they were given.
 */
package app.layout5

import app.builder.Button
import image.CardTopInfo
import logo.Logo
import paint.Paint

class CardTopInfoBuilder {
    /**
     * Stays null until setStyle runs, and null is then passed into every variant.
     */
    private var style: CardTopInfo.Size? = null

    fun createButton(button: Button?, logo: Logo?): CardTopInfo {
        // The button parameter is nullable, but a null button throws IllegalArgumentException here
        // instead of building a Blanked.
        return CardTopInfo.Blanked(
            style,
            requireNotNull(/* value = */ button),
            logo
        )
    }

    fun createTitledBackground(title: String, backgroundPaint: Paint, logo: Logo?): CardTopInfo {
        return CardTopInfo.Captioned(
            style,
            title,
            backgroundPaint,
            logo
        )
    }

    fun createLogo(logo: Logo): CardTopInfo {
        return CardTopInfo.Icon(
            style,
            logo
        )
    }

    fun createTitle(title: String, logo: Logo?): CardTopInfo {
        return CardTopInfo.Text(
            style,
            title,
            logo
        )
    }

    fun setStyle(style: CardTopInfo.Size?) {
        this.style = style
    }
}
