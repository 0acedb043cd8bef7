/*
 * Builds the "LayoutEvent -> Subclass" prefix that LayoutEventFormatter puts before each event
 * description.
 */
package ui.mapper

import com.talviren.presentation.viewmodels.layout.state.LayoutEvent

internal object LayoutEventNames {
    @JvmStatic
    fun eventName(event: LayoutEvent): String {
        val eventClass = LayoutEvent::class.simpleName
        val subClass = event::class.simpleName
        return "$eventClass -> $subClass"
    }
}
