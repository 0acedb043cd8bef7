/*
 * Feeds TabState values to a TabUiStateMapper built with one remote layout request per root tab.
 * It checks the tab bar, the shown screen, the player and offline text, and the events a tab tap
 * sends. Taps are recorded in events, so each test asserts the exact sequence its clicks produced.
 */
package app.navigation.debug

import app.ui.model.ScreenId
import com.talviren.presentation.navigation.internal.Tab
import com.talviren.presentation.navigation.internal.content.AppState
import com.talviren.presentation.navigation.internal.tab.TabEvent
import com.talviren.presentation.navigation.internal.tab.TabState
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.NavigationTabRequests
import fr.talviren.domain.models.Parameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import strings.Strings

class TabUiStateMapperTest {
    /**
     * Fresh for each test, as JUnit creates a new test instance per test method.
     */
    private val events = mutableListOf<TabEvent>()
    private val mapper = TabUiStateMapper(
        configuration = NavigationTabRequests(
            homeLayoutRequest = request("home"),
            musicLayoutRequest = request("music"),
            livesLayoutRequest = request("lives"),
            searchLayoutRequest = request("search"),
        ),
        eventHandler = { events += it },
        strings = Strings(),
    )

    @Test
    fun tabBarFollowsSelectionAndTapOnRootTabReselects() {
        val ui = mapper.toUiState(TabState.Tabs(TabState.Init.tabs, Tab.Home, isOffline = true))

        assertEquals(ScreenId.Layout("home"), ui.content)
        // Five tabs, of which only the first, Home, is selected.
        assertEquals(listOf(true, false, false, false, false), ui.tabs.map { it.selected })
        // The selected tab takes the filled icon, the others the stroke one.
        assertEquals("ic_tab_home_filled.xml", ui.tabs[0].image.path)
        assertEquals("ic_tab_music_stroke.xml", ui.tabs[1].image.path)
        assertTrue(ui.showPlayer)
        // isOffline true yields the offline text model.
        assertNotNull(ui.offlineTextUiModel)

        ui.tabs[0].select.onClick()
        ui.tabs[1].select.onClick()
        // Home is selected and at its root, so its tap reselects; Music is not selected, so its
        // tap selects.
        assertEquals(listOf(TabEvent.ReselectTab(Tab.Home), TabEvent.SelectTab(Tab.Music)), events)
    }

    @Test
    fun tapOnSelectedTabAwayFromItsRootSelectsItAgain() {
        // A show layout pushed over Home's root, so Home is no longer at its root.
        val deeper = AppState.Tabbed.Layout(request("show"), previous = AppState.Tabbed.Home, tab = Tab.Home)
        val ui = mapper.toUiState(
            TabState.Tabs(TabState.Init.tabs + (Tab.Home to deeper), Tab.Home, isOffline = false),
        )

        assertEquals(ScreenId.Layout("show"), ui.content)
        assertNull(ui.offlineTextUiModel)
        ui.tabs[0].select.onClick()
        // Away from its root, a tap on the selected tab sends SelectTab, not ReselectTab.
        assertEquals(listOf<TabEvent>(TabEvent.SelectTab(Tab.Home)), events)
    }

    @Test
    fun startingStateShowsSplashWithoutTabsOrPlayer() {
        // Init maps to the splash screen, with no tabs and no player.
        val ui = mapper.toUiState(TabState.Init)

        assertEquals(ScreenId.Splash, ui.content)
        assertTrue(ui.tabs.isEmpty())
        assertFalse(ui.showPlayer)
    }

    /**
     * The id fills both the parameters and the request, and is what ScreenId.Layout shows.
     */
    private fun request(id: String) =
        LayoutRequest.Remote.Default(Parameters(id, emptyMap(), emptyMap(), emptyList()), id)
}
