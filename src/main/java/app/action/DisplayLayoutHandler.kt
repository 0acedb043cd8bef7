/*
 * Takes only the DisplayLayout action, so other Action kinds need their own handler.
 */
package app.action

import fr.talviren.domain.models.Action

/**
 * Shows the layout a display-layout action asks for.
 */
interface DisplayLayoutHandler {
    fun onEvent(action: Action.DisplayLayout)
}
