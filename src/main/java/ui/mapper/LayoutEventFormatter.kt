/*
 * Renders layout events as readable strings, combining the event name from LayoutEventNames with a
 * description of the event's layout request or error.
 */
package ui.mapper

import com.talviren.presentation.viewmodels.layout.state.LayoutEvent
import fr.talviren.domain.models.LayoutRequest

internal class LayoutEventFormatter {
    /**
     * The four request-carrying events share one format, such as "LayoutEvent -> TabSelected:
     * (...)". Any other event falls back to the base class name followed by the event's own
     * toString.
     */
    fun describeEvent(event: LayoutEvent): String = when (event) {
        is LayoutEvent.LayoutFetched -> "${LayoutEventNames.eventName(event)}: (${describeRequest(event.layoutRequest)})"
        is LayoutEvent.TabSelected -> "${LayoutEventNames.eventName(event)}: (${describeRequest(event.layoutRequest)})"
        is LayoutEvent.TabFetched -> "${LayoutEventNames.eventName(event)}: (${describeRequest(event.layoutRequest)})"
        is LayoutEvent.Restart -> "${LayoutEventNames.eventName(event)}: (${describeRequest(event.layoutRequest)})"
        is LayoutEvent.Error -> "${LayoutEventNames.eventName(event)}: (error = ${event.error})"
        else -> "${LayoutEvent::class.simpleName} -> $event"
    }

    /**
     * Only dialog requests get a nested breakdown of their request data; every other request uses
     * its own toString.
     */
    private fun describeRequest(request: LayoutRequest): String = when (request) {
        is LayoutRequest.Dialog -> "${request::class.simpleName}: (${formatDialogData(request.requestData)})"
        else -> request.toString()
    }

    /**
     * Returns String? because simpleName is nullable; Story data is reduced to its class name
     * instead of its full toString.
     */
    private fun formatDialogData(data: LayoutRequest.Dialog.RequestData): String? = when (data) {
        is LayoutRequest.Dialog.RequestData.Edition -> data.toString()
        is LayoutRequest.Dialog.RequestData.Image -> data.toString()
        is LayoutRequest.Dialog.RequestData.Promote -> data.toString()
        is LayoutRequest.Dialog.RequestData.Story -> data::class.simpleName
    }
}
