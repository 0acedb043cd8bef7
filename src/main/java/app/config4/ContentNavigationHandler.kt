/*
 * Carries out one content navigation event as a suspending callback. A NextOnStartFunnel event
 * goes to the presenter's runContentIfAllowedAsync, together with a block that syncs the
 * notification permission.
 */
package app.config4

import com.talviren.presentation.navigation.internal.content.ContentNavEvent
import com.talviren.presentation.navigation.internal.tab.TabEvent
import kotlinx.coroutines.CoroutineScope

internal class ContentNavigationHandler(
    private val navigation: TabEvent.ContentNavigation,
    private val presenter: TabNavigationPresenter,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Events other than NextOnStartFunnel are ignored; the scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The event is read from the wrapper each time invoke runs.
        val navEvent = navigation.navEvent
        if (navEvent is ContentNavEvent.NextOnStartFunnel) {
            // The is check smart-casts navEvent so the narrowed event can be passed on. Whether
            // the block runs is left to runContentIfAllowedAsync.
            presenter.runContentIfAllowedAsync(navEvent) {
                presenter.requestNotificationPermissionUseCase.syncNotificationPermission()
            }
        }
    }
}
