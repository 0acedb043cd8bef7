/*
 * Loading carries nothing; Content carries the RadioScreenItemDto rows, the same item type
 * RadioAdapter lists.
 */
package radiocontent

import com.talviren.radio.talviren.android.screen.radio.model.RadioScreenItemDto

/** What the radio screen shows: its loading state, or the brands' cards and web radio lists. */
sealed class RadioContentState {
    object Loading : RadioContentState()

    data class Content(val items: List<RadioScreenItemDto>) : RadioContentState()
}
