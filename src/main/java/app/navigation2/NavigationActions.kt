package app.navigation2

import app.config4.LayoutNavigator

/**
 * Navigation actions performed through the given [LayoutNavigator].
 */
class NavigationActions(private val navigator: LayoutNavigator) {

    /**
     * Only delegates; the back behaviour is decided by the navigator.
     */
    fun goBack() {
        navigator.goBack {}
    }
}
