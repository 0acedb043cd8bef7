package app.config4

import com.talviren.presentation.navigation.internal.content.ContentNavEvent
import com.talviren.presentation.navigation.internal.tab.TabEvent
import kotlinx.coroutines.CoroutineScope

internal class ContentNavigationHandler(
    private val navigation: TabEvent.ContentNavigation,
    private val presenter: DefaultTabNavigationPresenter,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Events other than Navigate are ignored; the scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val navEvent = navigation.navEvent
        if (navEvent is ContentNavEvent.Navigate) {
            // The permission sync runs only when the presenter allows this content navigation.
            presenter.runContentIfAllowedAsync(navEvent) {
                presenter.requestNotificationPermission.syncNotificationPermission()
            }
        }
    }
}
