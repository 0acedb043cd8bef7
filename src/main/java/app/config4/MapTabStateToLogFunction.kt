/*
 * Turns a TabState into a log string through StateFormatter.formatTabState, without suspending.
 */
package app.config4

import app.navigation.debug.StateFormatter
import com.talviren.presentation.navigation.internal.tab.TabState

internal class MapTabStateToLogFunction(
    private val stateFormatter: StateFormatter,
) : (TabState) -> String {

    override fun invoke(state: TabState): String = stateFormatter.formatTabState(state)
}
