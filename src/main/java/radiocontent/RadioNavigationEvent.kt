/*
 * Navigate is the only case, so a handler has just one branch to match.
 */
package radiocontent

import com.talviren.radio.talviren.android.screen.base.navigator.To

/** A screen the radio view model asks its fragment to open. */
sealed class RadioNavigationEvent {
    data class Navigate(val to: To) : RadioNavigationEvent()
}
