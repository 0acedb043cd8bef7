/*
 * Passes each TabEvent to the presenter's routeTabEvent, serving as a suspend (TabEvent) -> Unit
 * function value.
 */
package app.config4

import com.talviren.presentation.navigation.internal.tab.TabEvent

internal class TriggerSideEffectsFunction(
    private val presenter: TabNavigationPresenter,
) : suspend (TabEvent) -> Unit {

    override suspend fun invoke(event: TabEvent) {
        presenter.routeTabEvent(event)
    }
}
