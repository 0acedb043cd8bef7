/*
 * Wraps the fragment's bindShowHeader as a function value that takes the header's content state,
 * for use as a callback.
 */
package com.talviren.radio.talviren.android.screen.show

import state.ShowHeaderState.Content as ShowHeaderScreenDto

internal class BindShowHeader(
    private val receiver: ShowFragment
) : (ShowHeaderScreenDto) -> Unit {
    override fun invoke(p1: ShowHeaderScreenDto) {
        // Forwards each header emission straight to the fragment, unchanged.
        receiver.bindShowHeader(p1)
    }
}
