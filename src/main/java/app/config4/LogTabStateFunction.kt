/*
 * Lets logTabState be used where a suspend (TabState) -> Unit is expected, calling it once for
 * each state.
 */
package app.config4

import com.talviren.presentation.navigation.internal.tab.TabState

/** Suspending adapter around [TabNavigationPresenter.logTabState]. */
internal class LogTabStateFunction(
    private val presenter: TabNavigationPresenter,
) : suspend (TabState) -> Unit {

    override suspend fun invoke(state: TabState) {
        presenter.logTabState(state)
    }
}
