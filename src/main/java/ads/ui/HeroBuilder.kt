/*
 * Assembles a card story model from the arguments to build plus an optional secondary button that
 * the instance keeps between calls. Set the secondary button before calling build; it stays null
 * if never set and carries over to every later build on the same instance.
 */
package ads.ui

import app.ui.model.ImageShape
import app.ui.model.LogoUiModel
import app.ui.model.TextUiModel
import button.ButtonUiModel
import app.theme2.Overlay
import ui.cardstory.CardStoryUiModel

class HeroBuilder {
    private var secondaryButton: ButtonUiModel? = null

    // A null button leaves the previously set one in place
    fun setSecondaryButton(secondaryButton: ButtonUiModel?) { if (secondaryButton != null) this.secondaryButton = secondaryButton }

    fun build(title: TextUiModel, subtitle: TextUiModel, logo: LogoUiModel, backgroundImage: ImageShape, overlay: Overlay, primaryButton: ButtonUiModel): CardStoryUiModel =
            CardStoryUiModel(title, subtitle, logo, backgroundImage, overlay, primaryButton, secondaryButton)

}
