/*
 * Turns a TabEvent into a log string by delegating to NavigationEventDescriber.describeEvent,
 * without suspending.
 */
package app.config4

import app.navigation.debug.NavigationEventDescriber
import com.talviren.presentation.navigation.internal.tab.TabEvent

internal class MapTabEventToLogFunction(
    private val navigationEventDescriber: NavigationEventDescriber,
) : (TabEvent) -> String {

    override fun invoke(event: TabEvent): String = navigationEventDescriber.describeEvent(event)
}
