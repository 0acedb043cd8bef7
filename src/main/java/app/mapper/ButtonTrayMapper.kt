/*
 * Converts a ButtonTrayResponse into a ButtonTray model through the DSL factory.
 */
package app.mapper

import app.builder.ButtonTray
import app.builder.DslFactory
import app.sheet.ButtonTrayResponse
import app.widget.ButtonResponse

/**
 * Builds a button tray: its orientation by name ("vertical", "horizontal", "full"; another value
 * keeps the vertical default) and its buttons, leaving out those the button mapper cannot show.
 */
class ButtonTrayMapper(
    private val modelsFactory: DslFactory,
    private val buttonMapper: ButtonMapper,
) {
    fun map(response: ButtonTrayResponse): ButtonTray =
        modelsFactory.buildButtonTray {
            // The match ignores case, so "VERTICAL" and "vertical" pick the same entry; when no
            // entry matches, null is passed.
            setOrientation(ButtonTray.Orientation.entries.firstOrNull { it.name.equals(response.orientation, ignoreCase = true) })
            // Each element is cast to ButtonResponse, so an element of another type throws
            // ClassCastException, and a null mapping throws through requireNotNull.
            mapButtons(response.buttons) { requireNotNull(buttonMapper.toButton(it as ButtonResponse)) }
        }.build()
}
