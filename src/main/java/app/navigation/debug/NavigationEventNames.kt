/*
 * Builds labels as "TabEvent -> " plus the event's runtime class name, e.g. "TabEvent ->
 * CloseDialog".
 */
package app.navigation.debug

import com.talviren.presentation.navigation.internal.tab.TabEvent

internal fun describeEventName(event: Any) = describeEventType(event)

private fun describeEventType(event: Any) = "${TabEvent::class.simpleName} -> ${event::class.simpleName}"
