/*
 * Holds a label string together with a list of untyped placeholder items.
 */
package app.builder

data class PlaceholderLabel(
    val label: String,
    val placeholderItems: List<*>
) : CardBase
