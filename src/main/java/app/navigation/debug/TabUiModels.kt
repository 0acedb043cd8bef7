/*
 * Builds the tab bar's UI models and the actions their taps send. Titles are fixed French strings
 * per tab. Icons are drawable paths built from the lowercased tab name and the selection; for
 * example, Tab.Home selected gives ic_tab_home_filled.xml. Each tap wraps a select or reselect
 * TabEvent for the shared listener.
 */
package app.navigation.debug

import app.ui.model.ImageUiModel
import app.ui.model.TabUiModel
import com.talviren.presentation.navigation.internal.Tab
import com.talviren.presentation.navigation.internal.content.AppState
import com.talviren.presentation.navigation.internal.tab.TabEvent
import com.talviren.presentation.navigation.internal.tab.TabState

/**
 * One unselected template per tab; the mapper copies it with the selection of each render.
 */
internal fun buildTabUiModels(handler: TabEvent.Listener): Map<Tab, TabUiModel> =
    Tab.entries.associateWith { tab ->
        TabUiModel(
            selected = false,
            title = tabTitle(tab),
            image = tabIcon(tab, isSelected = false),
            select = selectTabAction(handler, tab),
        )
    }

/**
 * The when covers every Tab entry with no else branch, so adding a tab will not compile until it
 * is given a title here.
 */
private fun tabTitle(tab: Tab): String =
    when (tab) {
        Tab.Home -> "Accueil"
        Tab.Music -> "Musique"
        Tab.Lives -> "Directs"
        Tab.Search -> "Recherche"
        Tab.Library -> "Bibliothèque"
    }

/**
 * The selected tab shows the filled icon, the others the stroke one.
 */
internal fun tabIcon(tab: Tab, isSelected: Boolean): ImageUiModel.Resource =
    ImageUiModel.Resource(
        path = "ic_tab_${tab.name.lowercase()}_${if (isSelected) "filled" else "stroke"}.xml",
        contentDescription = null,
    )

/**
 * True while the tab shows its initial content: selecting it again would change nothing, so the
 * tap is sent as a reselect instead.
 */
internal fun showsTabName(state: AppState.Tabbed): Boolean =
    TabState.Init.tabs[state.tab] == state

/**
 * Wraps a SelectTab event for the given tab so the listener receives it on tap.
 */
internal fun selectTabAction(handler: TabEvent.Listener, tab: Tab) =
    TabNavigationUiAction(handler = handler, event = TabEvent.SelectTab(tab))

/**
 * The same wrapper as selectTabAction, but carrying a ReselectTab event.
 */
internal fun reselectTabAction(handler: TabEvent.Listener, tab: Tab) =
    TabNavigationUiAction(handler = handler, event = TabEvent.ReselectTab(tab))
