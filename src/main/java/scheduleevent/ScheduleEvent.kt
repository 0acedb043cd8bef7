/*
 * Three one-shot commands written as data classes, so two events with equal fields compare equal;
 * ShowDiffusion carries a NavigationDiffusion value and ShowMessage carries plain text.
 */
package scheduleevent

import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet.NavigationDiffusion

/**
 * What the schedule day view model asks its fragment to do once: scroll the list to [ScrollTo.position]
 * (at once when [ScrollTo.loaded], else after the items are inserted), open a diffusion's sheet, or
 * show a short message.
 */
sealed class ScheduleEvent {
    data class ScrollTo(val position: Int, val smooth: Boolean, val loaded: Boolean) : ScheduleEvent()

    data class ShowDiffusion(val diffusionId: NavigationDiffusion) : ScheduleEvent()

    data class ShowMessage(val message: String) : ScheduleEvent()
}
