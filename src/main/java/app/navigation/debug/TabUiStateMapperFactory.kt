/*
 * Builds TabUiStateMapper instances and hands out the shared theme mapper.
 */
package app.navigation.debug

import app.usecase.NavigationTabProvider
import com.talviren.presentation.navigation.internal.tab.TabEvent
import strings.Strings

class TabUiStateMapperFactory(
    private val getNavigationTabRequestsUseCase: NavigationTabProvider,
    private val themeModeUiMapper: ColorThemeMapper,
    private val strings: Strings,
) {
    /**
     * Reads the navigation tab requests anew on each call, so every mapper keeps the configuration
     * current at its creation and sends its events to the given handler.
     */
    fun createTabUiStateMapper(handler: TabEvent.Listener): TabUiStateMapper {
        val navigationTabRequests = getNavigationTabRequestsUseCase.getNavigationTab()
        return TabUiStateMapper(
            configuration = navigationTabRequests,
            eventHandler = handler,
            strings = strings,
        )
    }

    fun getThemeModeUiMapper(): ColorThemeMapper = themeModeUiMapper
}
