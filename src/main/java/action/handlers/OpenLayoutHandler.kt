/*
 * Hands an open-layout action's layout request straight to the navigator's setLayout, with no
 * checks.
 */
package action.handlers

import app.config4.LayoutNavigator
import fr.talviren.domain.models.Action

class OpenLayoutHandler(
    private val navigator: LayoutNavigator,
) {
    fun openLayout(
        action: Action.Open.Layout,
    ) {
        navigator.setLayout(action.layoutRequest)
    }
}
