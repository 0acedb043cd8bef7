/*
 * Bridges an outer ScrollState into nested scrolling. Moving toward the list's end is offered to
 * the outer content before the inner list; moving back toward the start goes to the inner list
 * first and only its leftover reaches the outer content.
 */
package nestedscroll

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * Lets an outer [scrollState] take part in an inner list's scrolling: scrolling up moves the outer
 * content first, scrolling down lets the inner list scroll first and hands the rest outward.
 */
class ScrollStateNestedScrollConnection(private val scrollState: ScrollState) : NestedScrollConnection {

    /**
     * Negative y means scrolling toward the end. The outer state advances by up to that amount and
     * reports what it used. With available.y = -30 and 20 px of outer room left, it advances 20
     * and claims (0, -20), leaving -10 for the inner list.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        if (available.y < 0) Offset(0f, -scrollState.dispatchRawDelta(-available.y)) else Offset.Zero

    /**
     * Only the leftover that the inner list could not take (positive y, toward the start) moves
     * the outer content back. With available.y = 15 and the outer content 10 px from its top, it
     * moves 10 and claims (0, -10).
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        if (available.y > 0) Offset(0f, -scrollState.dispatchRawDelta(-available.y)) else Offset.Zero
}
