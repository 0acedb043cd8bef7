/*
 * Immutable value type holding a list of buttons, compared by content.
 */
package app.builder

data class ActionBar(
    val buttons: List<Button>
)
