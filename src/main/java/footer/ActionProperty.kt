/*
 * Holds a nullable label and a nullable click action, readable only through the accessor methods.
 */
package footer

import com.talviren.design.utils.ClickAction

/** A section footer's button: its label and what a tap runs. */
data class ActionProperty(
    private val text: String?,
    private val clickAction: ClickAction?,
) {
    fun text(): String? = text

    fun clickAction(): ClickAction? = clickAction
}
