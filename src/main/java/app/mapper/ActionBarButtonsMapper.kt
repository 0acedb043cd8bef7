/*
 * Turns an action bar response into an ActionBar by passing its items to an ActionBarBuilder,
 * which gets its buttons from ButtonMapper one by one.
 */
package app.mapper

import app.layout5.ActionBarBuilder
import app.widget.ActionBarResponse
import app.widget.ButtonResponse
import app.builder.ActionBar
import app.builder.Button

class ActionBarButtonsMapper(
    private val buttonMapper: ButtonMapper,
) {
    fun mapActionBar(response: ActionBarResponse): ActionBar =
        ActionBarBuilder().apply {
            setButtons(response.items) { buttons ->
                mapActionBarButton(buttons)
            }
        }.build()

    private fun mapActionBarButton(items: List<ButtonResponse>): List<Button> =
        items.mapNotNull { button ->
            buttonMapper.toButton(button)
        }
}
