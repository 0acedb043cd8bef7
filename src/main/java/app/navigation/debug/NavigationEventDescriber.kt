/*
 * Formats TabEvent values into short readable strings. It picks the detail per event kind and, for
 * dialogs, per request type.
 */
package app.navigation.debug

import com.talviren.presentation.navigation.internal.content.ContentNavEvent
import com.talviren.presentation.navigation.internal.tab.TabEvent
import fr.talviren.domain.models.LayoutRequest

internal class NavigationEventDescriber {
    fun describeEvent(event: TabEvent): String =
        when (event) {
            is TabEvent.ContentNavigation -> {
                // A content Restore prints as "TabEvent -> START" instead of its full toString.
                // Any other content event shows its toString after the same prefix.
                if (event.navEvent is ContentNavEvent.Restore) {
                    "${TabEvent::class.simpleName} -> START"
                } else {
                    "${TabEvent::class.simpleName} -> $event"
                }
            }
            is TabEvent.DialogNavigation.OpenDialog ->
                "${describeEventName(event)}: (${describeRequest(event.layoutRequest)})"
            else -> "${TabEvent::class.simpleName} -> $event"
        }

    /**
     * Returns a nullable String because a Story request prints only its class simpleName. Inside
     * the string template a null turns into the text "null".
     */
    private fun describeRequest(request: LayoutRequest): String? =
        when (request) {
            is LayoutRequest.Dialog -> describeDialogRequest(request.requestData)
            else -> request.toString()
        }

    private fun describeDialogRequest(requestData: LayoutRequest.Dialog.RequestData): String? =
        when (requestData) {
            is LayoutRequest.Dialog.RequestData.Edition -> requestData.toString()
            is LayoutRequest.Dialog.RequestData.Image,
            is LayoutRequest.Dialog.RequestData.Promote
            -> requestData.toString()
            is LayoutRequest.Dialog.RequestData.Story -> requestData::class.simpleName
        }
}
