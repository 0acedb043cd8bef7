/*
 * Sealed events that template screen items send upward, grouped so handlers can switch on the
 * category first.
 */
package uievent

import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.To

/**
 * What a template screen's items report to its [eventhandler.UiEventHandler]: a move to another
 * screen, with the options the navigator takes.
 */
sealed class UiEvent {
    /**
     * This nested type is distinct from the top-level uievent.NavigationEvent in the same package,
     * so refer to it as UiEvent.NavigationEvent; its options may be null.
     */
    sealed class NavigationEvent : UiEvent() {
        data class NavigateTo(val to: To, val options: NavigationOptions?) : NavigationEvent()
    }
}
