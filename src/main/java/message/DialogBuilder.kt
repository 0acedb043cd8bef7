/*
 * Turns a title, subtitle, image, button tray and text alignment into either an alert or a tooltip
 * dialog message. Title and subtitle strings are styled through the DslFactory text builder only
 * when a build method runs. Each variant picks its own text sizes, but both share the stored
 * alignment. Because alignment is read at build time, mapTextAlignment must be called before
 * building for it to take effect.
 */
package message

import app.builder.ButtonTray
import app.builder.DslFactory
import app.builder.TextModel
import app.ui.model.TextStyle
import app.layout5.TextStyleBuilder
import fr.talviren.domain.models.Message
import image.ImageShape

class DialogBuilder(private val modelsFactory: DslFactory) {

    private var image: ImageShape? = null
    private var title: String? = null
    private var subtitle: String? = null
    private var buttonTray: ButtonTray? = null
    private var textAlignment: TextModel.TextAlign = TextModel.TextAlign.Start

    /**
     * The alert uses an extra large title and medium body text and ignores the image. It throws
     * IllegalArgumentException when no title was set; the subtitle stays optional.
     */
    fun buildAlert(): Message.Dialog.Alert {
        val titleText = title?.let {
            modelsFactory.text {
                applyTitleExtraLarge(this)
            }.build(it)
        }
        requireNotNull(titleText) { "Message.Dialog.Alert title must not be null" }
        val subtitleText = subtitle?.let {
            modelsFactory.text {
                applyTextMedium(this)
            }.build(it)
        }
        return Message.Dialog.Alert(
            title = titleText,
            message = subtitleText,
            buttonTray = buttonTray
        )
    }

    /**
     * Every part of the tooltip may be null. The image becomes its cover, with a large title and
     * large body text.
     */
    fun buildTooltip(): Message.Dialog.Tooltip {
        val titleText = title?.let {
            modelsFactory.text {
                applyTitleLarge(this)
            }.build(it)
        }
        val subtitleText = subtitle?.let {
            modelsFactory.text {
                applyTextLarge(this)
            }.build(it)
        }
        return Message.Dialog.Tooltip(
            cover = image,
            title = titleText,
            message = subtitleText,
            buttonTray = buttonTray
        )
    }

    /**
     * Null input clears the tray without calling transform. Exceptions from transform propagate,
     * unlike in mapTextAlignment.
     */
    fun mapButtonTray(input: Any?, transform: (Any?) -> ButtonTray) {
        buttonTray = input?.let { transform(it) }
    }

    fun setButtonTray(buttonTray: ButtonTray?) {
        this.buttonTray = buttonTray
    }

    /**
     * Same rule as mapButtonTray: null input clears the image, and transform errors propagate.
     */
    fun mapImage(input: Any?, transform: (Any?) -> ImageShape) {
        image = input?.let { transform(it) }
    }

    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
    }

    // Falls back to Start when the transform fails or yields null
    fun mapTextAlignment(input: Any?, transform: (Any?) -> TextModel.TextAlign) {
        textAlignment = runCatching { transform(input) }.getOrNull() ?: TextModel.TextAlign.Start
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * Each apply helper sets one style and the current alignment on the given text builder.
     */
    private fun applyTitleExtraLarge(text: TextStyleBuilder) =
        with(text) {
            updateStyle { TextStyle.TITLE_EXTRA_LARGE }
            setAlignment(textAlignment)
        }

    private fun applyTextMedium(text: TextStyleBuilder) =
        with(text) {
            updateStyle { TextStyle.TEXT_MEDIUM }
            setAlignment(textAlignment)
        }

    private fun applyTitleLarge(text: TextStyleBuilder) =
        with(text) {
            updateStyle { TextStyle.TITLE_LARGE }
            setAlignment(textAlignment)
        }

    private fun applyTextLarge(text: TextStyleBuilder) =
        with(text) {
            updateStyle { TextStyle.TEXT_LARGE }
            setAlignment(textAlignment)
        }
}
