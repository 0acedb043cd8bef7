/*
 * Handles a search request as a suspending callback. It switches to the search tab only when the
 * flag allows it, then asks the presenter to open the research content for the stored search
 * request.
 */
package app.config4

import com.talviren.presentation.navigation.internal.Tab
import com.talviren.presentation.navigation.internal.content.ContentNavEvent
import com.talviren.presentation.navigation.internal.tab.TabEvent
import fr.talviren.domain.models.LayoutRequest
import kotlinx.coroutines.CoroutineScope

internal class SearchNavigationHandler(
    private val isNavToSearchTabEnabled: Boolean,
    private val presenter: TabNavigationPresenter,
    private val searchRequest: LayoutRequest.Remote.Search,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only switch the active tab when navigation to the search tab is enabled
        if (isNavToSearchTabEnabled) {
            presenter.handleTabEvent(TabEvent.SelectTab(Tab.Search))
        }
        // This is sent even when the flag is false. When the flag is true, it is sent only after
        // handleTabEvent returns. The scope argument is not used.
        presenter.sendContentNavigation(ContentNavEvent.OpenTab.OpenResearch(searchRequest))
    }
}
