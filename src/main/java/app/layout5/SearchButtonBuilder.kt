/*
 * Holds an action set through applyAction and builds a ButtonSearch with the given placeholder
 * text; build before applyAction throws.
 */
package app.layout5

import app.builder.ButtonSearch
import fr.talviren.domain.models.Action

internal class SearchButtonBuilder() {
    private lateinit var action: Action

    fun build(text: String) = ButtonSearch(placeHolder = text, action = action)

    fun <T> applyAction(
        value: T,
        transform: (T) -> Action?,
    ) {
        action = requireNotNull(transform(value)) { "ButtonSearchBuilder action must not be null" }
    }
}
