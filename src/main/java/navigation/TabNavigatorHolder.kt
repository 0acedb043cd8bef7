package navigation

import cafe.adriel.voyager.navigator.Navigator

/**
 * Holder for tab navigators.
 *
 * Provides the functionality to manage a [currentNavigator].
 *
 * @param mainNavigator The main navigator.
 * @param tabNavigators Map of tab keys to their navigators.
 */
class TabNavigatorHolder(
    private val mainNavigator: Navigator,
    private val tabNavigators: Map<TabKey, Navigator>,
) {
    /**
     * Starts on the main navigator, so the current navigator is never null, even before any tab is
     * selected.
     */
    private var currentNavigator: Navigator = mainNavigator

    /**
     * Retrieves the current navigator.
     *
     * @return The current navigator instance.
     */
    fun getCurrentNavigator(): Navigator = currentNavigator

    /**
     * Selects a tab and returns its corresponding navigator.
     *
     * @param tabKey The key identifying the tab, or null when no tab is selected.
     * @return The navigator for the tab, or the main navigator if not found.
     */
    fun selectTab(tabKey: TabKey?): Navigator {
        // No key, an unknown key, or any key when the map is empty, falls back to the main
        // navigator instead of failing.
        currentNavigator = tabKey?.let { tabNavigators[it] } ?: mainNavigator
        return getCurrentNavigator()
	}
}
