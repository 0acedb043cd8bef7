/*
 * Creates card content models that share one theme. setTheme stores a LogoUiModel, and each create
 * call passes the value held at that moment as the logo, so a later setTheme call does not change
 * models that were already built.
 */
package ads.ui

import app.ui.model.CardContent.Button
import app.ui.model.CardContent.Label
import app.ui.model.CardContent.Logo
import app.ui.model.CardContent.Size
import app.ui.model.CardContent.Title
import app.ui.model.LogoUiModel
import app.theme2.Overlay
import button.ButtonUiModel

class ComponentBuilder {
    private var theme: LogoUiModel? = null

    fun setTheme(theme: LogoUiModel?) {
        this.theme = theme
    }

    fun createButton(size: Size, buttonUiModel: ButtonUiModel) =
        Button(size = size, buttonUiModel = buttonUiModel, logo = theme)

    fun createLabel(size: Size, text: String, background: Overlay) =
        Label(size = size, text = text, background = background, logo = theme)

    /**
     * Throws IllegalArgumentException unless a non-null theme was set first.
     */
    fun createIcon(size: Size) =
        Logo(size, requireNotNull(theme))

    fun createTitle(size: Size, text: String) =
        Title(size = size, text = text, logo = theme)
}
