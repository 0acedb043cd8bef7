package navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.NavigatorDisposeBehavior

/**
 * Shared placeholder root for the main navigator and every tab navigator, all with the key "root".
 */
private val rootScreen = object : Screen {
	@Composable override fun Content() {}
	override val key = "root"
}

/**
 * Creates the screen and tab navigators for the application.
 *
 * @param onBack Callback invoked when back is pressed.
 * @param tabKeys Set of tab keys used to populate the navigator.
 * @param screenPusher Composable content to display.
 */
@Composable
fun ScreenPusher(
	onBack: () -> Unit = {},
	tabKeys: Set<TabKey> = setOf(),
	screenPusher: @Composable (NavigatorHost) -> Unit,
) {
	// Always returns true, so back presses are reported to onBack instead of popping the stack.
	val backHandler: (Screen) -> Boolean = { onBack(); true }
	Navigator(
		screen = rootScreen,
		onBackPressed = backHandler,
		key = "main",
	) { mainNavigator ->
		val tabNavigators = createTabNavigatorsMap(tabKeys, backHandler)
		// Keyed on tabKeys, so a new host, with selection reset to main, is built only when the
		// set of tabs changes.
		val navigatorHost = remember(tabKeys) { NavigatorHost(mainNavigator, tabNavigators) }
		screenPusher(navigatorHost)
		// Renders the top screen of whichever navigator is current, under one saveable state key.
		navigatorHost.navigatorState.getCurrentNavigator().apply {
			saveableState("currentScreen") {
				lastItem.Content()
			}
		}
	}
}

/**
 * Creates navigators for each tab.
 *
 * @param tabKeys Set of tab keys.
 * @param backHandler Function that handles back behavior.
 * @return Map associating each [TabKey] with its navigator.
 */
@Composable
private fun createTabNavigatorsMap(tabKeys: Set<TabKey>, backHandler: (Screen) -> Boolean): Map<TabKey, Navigator> {
	// Filled as each tab navigator's content runs; an empty tabKeys set gives an empty map.
	val tabNavigators = mutableMapOf<TabKey, Navigator>()
	tabKeys.forEach { tabKey ->
		createTabNavigator(tabKey, backHandler, tabNavigators)
	}
	return tabNavigators
}

/**
 * Creates a navigator for a specific tab.
 *
 * @param tabKey The tab identifier.
 * @param backHandler Function that handles back behavior.
 * @param tabNavigators Map to store the created navigator.
 */
@Composable
private fun createTabNavigator(
	tabKey: TabKey,
	backHandler: (Screen) -> Boolean,
	tabNavigators: MutableMap<TabKey, Navigator>,
) {
	// Each tab navigator is keyed by its tab id and keeps its steps when disposed.
	Navigator(
		rootScreen,
		NavigatorDisposeBehavior(disposeSteps = false),
		onBackPressed = backHandler,
		key = tabKey.id,
	) { tabNavigator ->
		tabNavigators[tabKey] = tabNavigator
	}
}
