/*
 * Reads the list's first visible item index afresh on each call, as a zero-argument function.
 */
package com.talviren.radio.talviren.android.screen.track

import androidx.compose.foundation.lazy.LazyListState

internal class LazyListIndexAction(
    private val state: LazyListState,
) : () -> Int {
    override fun invoke(): Int = state.firstVisibleItemIndex
}
