/*
 * Has the shape of a fold step: it takes the current TabState and an incoming TabEvent, and
 * returns the next state that TabReducer.reduce produces for them.
 */
package app.config4

import com.talviren.presentation.navigation.internal.tab.TabEvent
import com.talviren.presentation.navigation.internal.tab.TabReducer
import com.talviren.presentation.navigation.internal.tab.TabState

/** Suspending adapter around [TabReducer.reduce]. */
internal class RecomputeStateFunction(
    private val tabReducer: TabReducer,
) : suspend (TabState, TabEvent) -> TabState {

    override suspend fun invoke(state: TabState, event: TabEvent): TabState =
        tabReducer.reduce(state, event)
}
