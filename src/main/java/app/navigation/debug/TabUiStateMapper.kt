/*
 * Turns a TabState into the NavigationUiModel for navigation: the tab bar, the content route, an
 * optional dialog, player visibility and an offline banner. Each tab item and the dialog close
 * action are wired to eventHandler, so a click sends a TabEvent to that listener. Routes for the
 * fixed tabs take their layout ids from the NavigationTabRequests configuration given at
 * construction.
 */
package app.navigation.debug

import app.ui.model.ActionList
import app.ui.model.DialogModel
import app.ui.model.NavigationUiModel
import app.ui.model.ScreenId
import app.ui.model.TabUiModel
import app.ui.model.TextStyle
import app.ui.model.TextUiModel
import com.talviren.presentation.navigation.internal.Tab
import com.talviren.presentation.navigation.internal.content.AppState
import com.talviren.presentation.navigation.internal.tab.TabEvent
import com.talviren.presentation.navigation.internal.tab.TabState
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.NavigationTabRequests
import strings.Strings

class TabUiStateMapper(
    private val configuration: NavigationTabRequests,
    private val eventHandler: TabEvent.Listener,
    private val strings: Strings,
) {
    /**
     * The player is shown only for TabState.Tabs; any other TabState hides it and also gets no
     * offline banner.
     */
    fun toUiState(state: TabState): NavigationUiModel =
        NavigationUiModel(
            tabs = ActionList(buildTabItems(state)),
            content = routeFor(state.content),
            dialog = state.dialog?.let(::toDialogUiAction),
            showPlayer = tabsOf(state) != null,
            offlineTextUiModel = offlineBanner(state),
        )

    /**
     * Holds prototype items for each supported tab, built once per mapper. mapTabItems copies them
     * with the selection, icon and action for the current state.
     */
    private val tabActions: Map<Tab, TabUiModel> = buildTabUiModels(eventHandler)

    /**
     * Starting states such as splash or onboarding have no tab bar, so any content other than
     * AppState.Tabbed yields an empty list. Items follow the iteration order of the state.tabs
     * keys.
     */
    private fun buildTabItems(state: TabState): List<TabUiModel> =
        (state.content as? AppState.Tabbed)?.let { tabbedState ->
            val selected = tabbedState.tab
            val showTabName = showsTabName(tabbedState)
            state.tabs.keys.toList().mapTabItems(
                selected = selected,
                showTabName = showTabName,
            )
        } ?: emptyList()

    private fun List<Tab>.mapTabItems(
        selected: Tab,
        showTabName: Boolean,
    ) = map { tab ->
        val isSelected = selected == tab
        // A tab in state.tabs with no entry in tabActions throws IllegalArgumentException, so a
        // new Tab also needs a model from buildTabUiModels.
        tabActions[tab]?.copy(
            selected = isSelected,
            image = tabIcon(tab, isSelected),
            select = tabAction(isSelected = isSelected, tab = tab, showTabName = showTabName),
        ) ?: throw IllegalArgumentException("tab is not supported")
    }

    /**
     * Clicking the already selected tab sends a reselect only when showsTabName holds for the
     * current state. Otherwise, and for every unselected tab, a plain select is sent.
     */
    private fun tabAction(
        isSelected: Boolean,
        tab: Tab,
        showTabName: Boolean,
    ) = if (isSelected && showTabName) {
        reselectTabAction(eventHandler, tab)
    } else {
        selectTabAction(eventHandler, tab)
    }

    private fun tabsOf(state: TabState) =
        state as? TabState.Tabs

    private fun routeFor(state: AppState): ScreenId =
        when (state) {
            is AppState.StartingState -> state.startingRoute()
            is AppState.Tabbed -> state.tabbedRoute()
        }

    private fun AppState.StartingState.startingRoute(): ScreenId =
        when (this) {
            is AppState.StartingState.Splash -> ScreenId.Splash
            is AppState.StartingState.Interstitial -> ScreenId.Interstitial
            is AppState.StartingState.OnBoarding -> ScreenId.OnBoarding
            is AppState.StartingState.ConsentCollection -> ScreenId.ConsentCollection
            is AppState.StartingState.Authenticate -> ScreenId.Connect
        }

    /**
     * Home, Music, Lives and Discovery route to the layouts configured for them, while a Layout
     * state carries its own request id. Epg, Account and Research pass the toString of their
     * request or params.
     */
    private fun AppState.Tabbed.tabbedRoute(): ScreenId =
        when (this) {
            is AppState.Tabbed.Layout -> ScreenId.Layout(layoutRequest.id)
            is AppState.Tabbed.Home -> ScreenId.Layout(configuration.homeLayoutRequest.id)
            is AppState.Tabbed.Music -> ScreenId.Layout(configuration.musicLayoutRequest.id)
            is AppState.Tabbed.Lives -> ScreenId.Layout(configuration.livesLayoutRequest.id)
            is AppState.Tabbed.Discovery -> ScreenId.Layout(configuration.searchLayoutRequest.id)
            is AppState.Tabbed.Library -> ScreenId.Library
            is AppState.Tabbed.OfflineLibrary -> ScreenId.OfflineLibrary
            is AppState.Tabbed.AlarmSettings -> ScreenId.AlarmSettings
            is AppState.Tabbed.Epg -> ScreenId.Epg(layoutRequest.toString())
            is AppState.Tabbed.Account -> ScreenId.Account(params.toString())
            is AppState.Tabbed.Research -> ScreenId.Search(layoutRequest.toString())
            is AppState.Tabbed.Settings -> ScreenId.Settings(layoutRequest.id)
        }

    /**
     * The request data picks the content kind, and the dialog type picks floating or full
     * presentation. Both shapes share one close action, which sends CloseDialog.
     */
    private fun toDialogUiAction(dialog: LayoutRequest.Dialog): DialogModel {
        val dialogContent =
            when (dialog.requestData) {
                is LayoutRequest.Dialog.RequestData.Edition -> DialogModel.DialogContent.Edition
                is LayoutRequest.Dialog.RequestData.Image -> DialogModel.DialogContent.Image
                is LayoutRequest.Dialog.RequestData.Promote -> DialogModel.DialogContent.Promote
                is LayoutRequest.Dialog.RequestData.Story -> DialogModel.DialogContent.Story
            }
        val onClose = TabNavigationUiAction(
            handler = eventHandler,
            event = TabEvent.DialogNavigation.CloseDialog,
        )
        return when (dialog.type) {
            LayoutRequest.Dialog.DialogType.FLOATING -> DialogModel.Floating(
                content = dialogContent,
                dismiss = onClose,
            )
            LayoutRequest.Dialog.DialogType.FULL -> DialogModel.Full(
                content = dialogContent,
                dismiss = onClose,
            )
        }
    }

    /**
     * Comparing with true also handles the null that tabsOf returns for a non-Tabs state. The
     * banner is a single centered line of small text.
     */
    private fun offlineBanner(state: TabState): TextUiModel? =
        if (tabsOf(state)?.isOffline == true) {
            TextUiModel(
                label = strings.offlineLabel(),
                style = TextStyle.TEXT_SMALL,
                maxLines = TextUiModel.MaxLines.Limited(1),
                textAlign = TextUiModel.TextAlign.Center,
            )
        } else {
            null
        }
}
