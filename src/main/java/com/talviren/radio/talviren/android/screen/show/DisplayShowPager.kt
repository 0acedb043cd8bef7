/*
 * Wraps the fragment's showShowPager as a function value that takes the body state, for use as a
 * callback.
 */
package com.talviren.radio.talviren.android.screen.show

import state.ShowBodyState as ShowPagerScreenDto

internal class DisplayShowPager(
    private val receiver: ShowFragment
) : (ShowPagerScreenDto) -> Unit {
    override fun invoke(p1: ShowPagerScreenDto) {
        // Forwards each pager emission straight to the fragment, unchanged.
        receiver.showShowPager(p1)
    }
}
