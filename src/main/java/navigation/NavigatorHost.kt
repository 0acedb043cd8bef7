package navigation

import cafe.adriel.voyager.navigator.Navigator

/**
 * Manages all navigators used in the app.
 *
 * It manages the [TabNavigatorHolder], a class that holds the state of the
 * current navigator.
 *
 * @constructor Creates a [NavigatorHost] instance.
 * @param mainNavigator The main [Navigator] instance of your application.
 * @property navigatorState The [TabNavigatorHolder] that manages
 * navigator association with the current tab.
 * @param tabNavigators The tab navigators you are using
 */
class NavigatorHost(
	mainNavigator: Navigator,
	tabNavigators: Map<TabKey, Navigator>,
) {
	/**
	 * Built once per host, so the tab selection lives as long as this host instance does.
	 */
	val navigatorState = TabNavigatorHolder(
		mainNavigator = mainNavigator,
		tabNavigators = tabNavigators,
	)
}
