/*
 * Builds the next TabStateHistory from the previous history and a new TabState by delegating to
 * the presenter's computeNavigationState.
 */
package app.config4

import com.talviren.presentation.navigation.internal.tab.TabState

internal class RecomputeHistoryFunction(
    private val presenter: TabNavigationPresenter,
) : suspend (TabStateHistory, TabState) -> TabStateHistory {

    override suspend fun invoke(history: TabStateHistory, state: TabState): TabStateHistory =
        presenter.computeNavigationState(history, state)
}
