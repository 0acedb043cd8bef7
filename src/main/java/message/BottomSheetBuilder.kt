/*
 * Collects an optional cover, an optional button tray and required highlights through setters,
 * then assembles a Message.BottomSheet in build.
 */
package message

import app.builder.Analytics
import app.builder.ButtonTray
import app.builder.Cover
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.Message
import fr.talviren.domain.models.ScreenModule

class BottomSheetBuilder {

    private var cover: Cover? = null
    private var highlights: List<ScreenModule.ItemsScreenModule>? = null
    private var buttonTray: ButtonTray? = null
    private var dismissAction: Analytics? = null

    fun setButtonTray(buttonTray: ButtonTray) {
        this.buttonTray = buttonTray
    }

    fun setCover(cover: Cover) {
        this.cover = cover
    }

    fun setHighlights(highlights: List<ScreenModule.ItemsScreenModule>) {
        this.highlights = highlights
    }

    /**
     * Throws IllegalArgumentException when setHighlights was never called, though an empty list is
     * accepted. The cover and button tray stay null if unset.
     */
    fun build(): Message.BottomSheet {
        return Message.BottomSheet(
            cover = cover,
            highlights = requireNotNull(highlights) {
                "BottomSheet build highlights must not be null"
            },
            buttonTray = buttonTray,
            dismissMessage = Action.Push.Dismiss(dismissAction)
        )
    }
}
