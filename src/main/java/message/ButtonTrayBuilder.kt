/*
 * Builds a ButtonTray from loosely typed input by mapping each element to a Button2, with a
 * vertical layout by default.
 */
package message

import app.builder.Button2
import app.builder.ButtonTray

class ButtonTrayBuilder {

    private var buttons: List<Button2>? = null
    private var orientation: ButtonTray.Orientation = ButtonTray.Orientation.Vertical

    /**
     * Throws IllegalArgumentException until mapButtons has run; after that, buttons is never null.
     */
    fun build(): ButtonTray {
        return ButtonTray(
            orientation = orientation,
            buttons = requireNotNull(buttons) {
                "ButtonTrayBuilder build buttons must not be null"
            }
        )
    }

    // Items whose transform fails or yields null are skipped
    fun mapButtons(input: List<*>?, transform: (Any?) -> Button2) {
        // Null input gives an empty tray instead of a later build failure.
        buttons = if (input != null) {
            input.mapNotNull { runCatching { transform(it) }.getOrNull() }
        } else {
            emptyList()
        }
    }

    /**
     * Null is ignored, so the current orientation is kept.
     */
    fun setOrientation(orientation: ButtonTray.Orientation?) {
        if (orientation != null) {
            this.orientation = orientation
        }
    }
}
